package luaj;

/** Base class of functions: closures of compiled Lua code and functions written in Java. */
public abstract class LuaFunction extends LuaValue {

	public LuaFunction() {
	}

	/** The int is not used. */
	public LuaFunction(int unused) {
	}

	public int type() {
		return TFUNCTION;
	}

	public String typename() {
		return "function";
	}

	public boolean isfunction() {
		return true;
	}

	public LuaFunction checkfunction() {
		return this;
	}

	public LuaFunction optfunction(LuaFunction defval) {
		return this;
	}

	/** Sets the first upvalue, the environment of a main chunk; functions without upvalues ignore it. */
	public void initupvalue1(LuaValue env) {
	}
}
