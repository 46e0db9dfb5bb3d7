package luaj;

/** A local variable's name and the range of instructions in which it is active. */
public class LocVars {
	public LuaString varname;
	public int startpc;
	public int endpc;

	public LocVars(LuaString varname, int startpc, int endpc) {
		this.varname = varname;
		this.startpc = startpc;
		this.endpc = endpc;
	}

	public String tojstring() {
		return varname + " " + startpc + "-" + endpc;
	}
}
