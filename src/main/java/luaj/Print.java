package luaj;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The disassembler: lists a {@link Prototype} and its nested ones as "luac -l -l" does, each
 * function with a header, its instructions (constants shown as Lua values) and its tables of
 * constants, locals and upvalues.
 */
public class Print {

	/** Where listings go. */
	public static PrintStream ps = System.out;

	/** The first line of every listing. */
	public static final String HEADER = "-- Disassembly of a compiled function, not a runnable script";

	/** Lists p and every function nested in it. */
	public static void print(Prototype p) {
		ps.println(HEADER);
		printFunction(p);
	}

	/** Writes to the file the current values of c's upvalues, one line each: index, name, value. */
	public static void saveTail(LuaClosure c, String filename) throws IOException {
		try (PrintStream out = new PrintStream(new FileOutputStream(filename), false, "UTF-8")) {
			UpValue[] u = c.upValues;
			out.println("upvalue values (" + u.length + "):");
			for (int i = 0; i < u.length; i++)
				out.println("\t" + i + "\t" + upvalName(c.p, i) + "\t" + (u[i] == null ? "-" : u[i].getValue().tojstring()));
			if (out.checkError())
				throw new IOException("write error: " + filename);
		}
	}

	private static void printFunction(Prototype f) {
		ps.println();
		ps.println((f.linedefined == 0 ? "main " : "function ") + describe(f) + " (" + f.code.length + " instruction"
				+ s(f.code.length) + ")");
		ps.println(f.numparams + (f.is_vararg != 0 ? "+" : "") + " param" + s(f.numparams) + ", " + f.maxstacksize
				+ " slot" + s(f.maxstacksize) + ", " + f.upvalues.length + " upvalue" + s(f.upvalues.length) + ", "
				+ f.locvars.length + " local" + s(f.locvars.length) + ", " + f.k.length + " constant" + s(f.k.length)
				+ ", " + f.p.length + " function" + s(f.p.length));
		printCode(f);
		ps.println("constants (" + f.k.length + "):");
		for (int i = 0; i < f.k.length; i++)
			ps.println("\t" + (i + 1) + "\t" + constant(f, i));
		ps.println("locals (" + f.locvars.length + "):");
		for (int i = 0; i < f.locvars.length; i++) {
			LocVars v = f.locvars[i];
			ps.println("\t" + i + "\t" + (v.varname == null ? "-" : v.varname.tojstring()) + "\t" + (v.startpc + 1) + "\t"
					+ (v.endpc + 1));
		}
		ps.println("upvalues (" + f.upvalues.length + "):");
		for (int i = 0; i < f.upvalues.length; i++)
			ps.println("\t" + i + "\t" + upvalName(f, i) + "\t" + (f.upvalues[i].instack ? 1 : 0) + "\t" + f.upvalues[i].idx);
		for (Prototype p : f.p)
			printFunction(p);
	}

	/** Each instruction as "pc [line] OPNAME A B C ; comment". */
	private static void printCode(Prototype f) {
		int[] code = f.code;
		for (int pc = 0; pc < code.length; pc++) {
			int i = code[pc];
			int o = Lua.GET_OPCODE(i);
			int a = Lua.GETARG_A(i), b = Lua.GETARG_B(i), c = Lua.GETARG_C(i);
			int bx = Lua.GETARG_Bx(i), sbx = Lua.GETARG_sBx(i), ax = Lua.GETARG_Ax(i);
			StringBuilder sb = new StringBuilder("\t").append(pc + 1).append('\t');
			sb.append(pc < f.lineinfo.length && f.lineinfo[pc] > 0 ? "[" + f.lineinfo[pc] + "]" : "[-]").append('\t');
			if (o >= Lua.NUM_OPCODES) {
				ps.println(sb.append("UNKNOWN  \t").append(o));
				continue;
			}
			sb.append(String.format("%-9s\t", Lua.OPNAMES[o]));
			switch (Lua.getOpMode(o)) {
			case Lua.iABC:
				sb.append(a);
				if (Lua.getBMode(o) != Lua.OpArgN)
					sb.append(' ').append(Lua.ISK(b) ? -1 - Lua.INDEXK(b) : b);
				if (Lua.getCMode(o) != Lua.OpArgN)
					sb.append(' ').append(Lua.ISK(c) ? -1 - Lua.INDEXK(c) : c);
				break;
			case Lua.iABx:
				sb.append(a);
				if (Lua.getBMode(o) == Lua.OpArgK)
					sb.append(' ').append(-1 - bx);
				if (Lua.getBMode(o) == Lua.OpArgU)
					sb.append(' ').append(bx);
				break;
			case Lua.iAsBx:
				sb.append(a).append(' ').append(sbx);
				break;
			case Lua.iAx:
				sb.append(-1 - ax);
				break;
			}
			switch (o) {
			case Lua.OP_LOADK:
				sb.append("\t; ").append(constant(f, bx));
				break;
			case Lua.OP_LOADKX:
				if (pc + 1 < code.length)
					sb.append("\t; ").append(constant(f, Lua.GETARG_Ax(code[pc + 1])));
				break;
			case Lua.OP_GETUPVAL:
			case Lua.OP_SETUPVAL:
				sb.append("\t; ").append(upvalName(f, b));
				break;
			case Lua.OP_GETTABUP:
				sb.append("\t; ").append(upvalName(f, b));
				if (Lua.ISK(c))
					sb.append(' ').append(constant(f, Lua.INDEXK(c)));
				break;
			case Lua.OP_SETTABUP:
				sb.append("\t; ").append(upvalName(f, a));
				if (Lua.ISK(b))
					sb.append(' ').append(constant(f, Lua.INDEXK(b)));
				if (Lua.ISK(c))
					sb.append(' ').append(constant(f, Lua.INDEXK(c)));
				break;
			case Lua.OP_GETTABLE:
			case Lua.OP_SELF:
				if (Lua.ISK(c))
					sb.append("\t; ").append(constant(f, Lua.INDEXK(c)));
				break;
			case Lua.OP_SETTABLE:
			case Lua.OP_ADD:
			case Lua.OP_SUB:
			case Lua.OP_MUL:
			case Lua.OP_DIV:
			case Lua.OP_MOD:
			case Lua.OP_POW:
			case Lua.OP_IDIV:
			case Lua.OP_BAND:
			case Lua.OP_BOR:
			case Lua.OP_BXOR:
			case Lua.OP_SHL:
			case Lua.OP_SHR:
			case Lua.OP_EQ:
			case Lua.OP_LT:
			case Lua.OP_LE:
				if (Lua.ISK(b) || Lua.ISK(c))
					sb.append("\t; ").append(Lua.ISK(b) ? constant(f, Lua.INDEXK(b)) : "-").append(' ')
							.append(Lua.ISK(c) ? constant(f, Lua.INDEXK(c)) : "-");
				break;
			case Lua.OP_JMP:
			case Lua.OP_FORLOOP:
			case Lua.OP_FORPREP:
			case Lua.OP_TFORLOOP:
				sb.append("\t; to ").append(sbx + pc + 2);
				break;
			case Lua.OP_CLOSURE:
				sb.append("\t; ").append(bx < f.p.length ? describe(f.p[bx]) : "?");
				break;
			case Lua.OP_SETLIST:
				if (c == 0 && pc + 1 < code.length)
					sb.append("\t; ").append(Lua.GETARG_Ax(code[pc + 1]));
				else
					sb.append("\t; ").append(c);
				break;
			}
			ps.println(sb);
		}
	}

	/** "<source:linedefined-lastlinedefined>" with the source as messages show it. */
	private static String describe(Prototype f) {
		return "<" + f.shortsource() + ":" + f.linedefined + "-" + f.lastlinedefined + ">";
	}

	private static String s(int n) {
		return n == 1 ? "" : "s";
	}

	private static String upvalName(Prototype f, int i) {
		return i < f.upvalues.length && f.upvalues[i].name != null ? f.upvalues[i].name.tojstring() : "-";
	}

	/** Constant i as a Lua value: strings quoted and escaped, floats with a fraction or exponent. */
	private static String constant(Prototype f, int i) {
		if (i < 0 || i >= f.k.length)
			return "?";
		LuaValue v = f.k[i];
		return v instanceof LuaString ? quote((LuaString) v) : v.tojstring();
	}

	/**
	 * The string in double quotes with Lua's escapes; bytes that aren't printable ASCII as \ddd,
	 * except that the printable characters of valid UTF-8 text beyond ASCII are kept.
	 */
	private static String quote(LuaString s) {
		String t = s.tojstring();
		boolean utf8 = s.isValidUtf8();
		StringBuilder sb = new StringBuilder("\"");
		for (int i = 0; i < t.length(); i++) {
			char c = t.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case 7: sb.append("\\a"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case 11: sb.append("\\v"); break;
			default:
				if (c >= ' ' && c < 0x7f || utf8 && c > 0x9f)
					sb.append(c);
				else if (utf8 && c >= 0x80)
					sb.append(String.format("\\194\\%03d", (int) c));
				else
					sb.append(String.format("\\%03d", (int) c));
			}
		}
		return sb.append('"').toString();
	}
}
