package luaj;

/** A compiled function: its instructions, constants, nested functions and debug information. */
public class Prototype {
	private static final Upvaldesc[] NOUPVALUES = {};
	private static final Prototype[] NOSUBPROTOS = {};
	private static final LocVars[] NOLOCVARS = {};
	private static final int[] NOLINES = {};
	private static final LuaValue[] NOCONSTANTS = {};

	/* constants used by the function */
	public LuaValue[] k = NOCONSTANTS;
	public int[] code;
	/* functions defined inside the function */
	public Prototype[] p = NOSUBPROTOS;
	/* map from opcodes to source lines */
	public int[] lineinfo = NOLINES;
	/* information about local variables */
	public LocVars[] locvars = NOLOCVARS;
	/* upvalue information */
	public Upvaldesc[] upvalues = NOUPVALUES;
	public LuaString source;
	public int linedefined;
	public int lastlinedefined;
	public int numparams;
	public int is_vararg;
	public int maxstacksize;

	public Prototype() {
	}

	public Prototype(int n_upvalues) {
		upvalues = new Upvaldesc[n_upvalues];
	}

	public String toString() {
		return source + ":" + linedefined + "-" + lastlinedefined;
	}

	/** Get the name of a local variable.
	 * @param number the local variable number to look up
	 * @param pc the program counter
	 * @return the name, or null if not found
	 */
	public LuaString getlocalname(int number, int pc) {
		int i;
		for (i = 0; i < locvars.length && locvars[i].startpc <= pc; i++) {
			if (pc < locvars[i].endpc) { /* is variable active? */
				number--;
				if (number == 0)
					return locvars[i].varname;
			}
		}
		return null; /* not found */
	}

	/** The source name as Lua shows it in messages: "=name" as name, "@file" as file, else [string "..."]. */
	public String shortsource() {
		return chunkid(source == null ? "?" : source.tojstring());
	}

	public static String chunkid(String name) {
		if (name.startsWith("=") || name.startsWith("@")) {
			String s = name.substring(1);
			if (name.length() <= 60)
				return s;
			return name.charAt(0) == '=' ? s.substring(0, 59) : "..." + s.substring(s.length() - 56);
		}
		int nl = name.indexOf('\n');
		String first = nl < 0 ? name : name.substring(0, nl);
		if (nl >= 0 || first.length() >= 45)
			return "[string \"" + (first.length() > 45 ? first.substring(0, 45) : first) + "...\"]";
		return "[string \"" + first + "\"]";
	}
}
