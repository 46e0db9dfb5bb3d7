package luaj.lib;

import luaj.LuaClosure;
import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

/**
 * One call on a {@link CallStack}: the function running, and for a Lua function its registers,
 * its extra arguments and the pc of the instruction it runs.
 */
public class CallFrame {
	/** The function running in this frame. */
	LuaFunction function;
	/** The frame below, of the caller. */
	CallFrame previous;
	/** The pc of the instruction running. */
	int savedPc;
	/** Whether the call is a tail call. */
	boolean tailcall;
	/** Whether the function was called by a debug hook. */
	boolean vararg;
	/** The registers of a Lua function. */
	LuaValue[] stack;
	/** The extra arguments of a Lua function. */
	Varargs varargs;
	int top;

	void initClosure(LuaClosure c, Varargs varargs, LuaValue[] stack, boolean hooked, boolean tailcall) {
		this.function = c;
		this.varargs = varargs;
		this.stack = stack;
		this.vararg = hooked;
		this.tailcall = tailcall;
		this.savedPc = 0;
		this.top = 0;
	}

	void initFunction(LuaFunction f, boolean hooked, boolean tailcall) {
		this.function = f;
		this.varargs = null;
		this.stack = null;
		this.vararg = hooked;
		this.tailcall = tailcall;
		this.savedPc = 0;
	}

	/** Records that the instruction at pc runs; v and top are the pending results of the last call. */
	void callFrom(int pc, Varargs v, int top) {
		this.savedPc = pc;
		this.top = top;
	}

	void clear() {
		function = null;
		varargs = null;
		stack = null;
	}

	/** The line of the instruction running, -1 for a Java function or without line information. */
	public int currentline() {
		if (!(function instanceof LuaClosure))
			return -1;
		int[] li = ((LuaClosure) function).p.lineinfo;
		return li == null || savedPc < 0 || savedPc >= li.length ? -1 : li[savedPc];
	}

	/** The name of local i where the frame stands, or null. */
	LuaString localName(int i) {
		return function instanceof LuaClosure ? ((LuaClosure) function).p.getlocalname(i, savedPc) : null;
	}

	/** Local i: its name and value, or nil when there is none. */
	Varargs getLocal(int i) {
		LuaString name = localName(i);
		if (name == null || stack == null || i < 1 || i > stack.length)
			return LuaValue.NIL;
		return LuaValue.varargsOf(name, stack[i - 1]);
	}

	/** Sets local i; its name, or nil when there is none. */
	LuaValue setLocal(int i, LuaValue value) {
		LuaString name = localName(i);
		if (name == null || stack == null || i < 1 || i > stack.length)
			return LuaValue.NIL;
		stack[i - 1] = value;
		return name;
	}
}
