package luaj.lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import luaj.Globals;
import luaj.Lua;
import luaj.LuaClosure;
import luaj.LuaError;
import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Varargs;

/**
 * Lua 5.3's debug library, over the {@link CallStack} of each thread. The VM reports each call,
 * instruction and return through onCall, onInstruction and onReturn, which keep the stack and
 * run the hook that debug.sethook sets. debug.getinfo and debug.upvaluejoin are the function
 * classes of this package that implement them; the others are written here.
 */
public class DebugLib extends TwoArgFunction {

	static final LuaString KEY_FUNC = valueOf("func");
	static final LuaString KEY_NPARAMS = valueOf("nparams");
	static final LuaString NAME = valueOf("name");
	static final LuaString KEY_TAILCALL = valueOf("istailcall");
	static final LuaString KEY_SOURCE = valueOf("source");
	static final LuaString KEY_ISVARARG = valueOf("isvararg");
	static final LuaString KEY_LASTLINEDEFINED = valueOf("lastlinedefined");
	static final LuaString KEY_ACTIVELINES = valueOf("activelines");
	static final LuaString KEY_WHAT = valueOf("what");
	static final LuaString KEY_NUPS = valueOf("nups");
	static final LuaString KEY_LINEDEFINED = valueOf("linedefined");
	static final LuaString KEY_SHORTSOURCE = valueOf("short_src");
	static final LuaString KEY_CURRENTLINE = valueOf("currentline");
	static final LuaString KEY_NAMEWHAT = valueOf("namewhat");

	private static final String[] NAMES = { "debug", "gethook", "getlocal", "getmetatable", "getregistry", "getupvalue",
			"getuservalue", "sethook", "setlocal", "setmetatable", "setupvalue", "setuservalue", "traceback", "upvalueid" };

	/** The globals the library was put into. */
	Globals globals;

	private final Map<LuaThread, CallStack> stacks = new WeakHashMap<>();
	private final LuaTable registry = new LuaTable();

	private LuaValue hookfunc;
	private boolean hookcall, hookline, hookrtrn, inhook;
	private int hookcount, bytecodes;

	public LuaValue call(LuaValue modname, LuaValue env) {
		if (!(env instanceof Globals))
			return error("the debug library needs the globals");
		globals = (Globals) env;
		globals.debuglib = this;
		LuaTable t = new LuaTable();
		for (int i = 0; i < NAMES.length; i++)
			t.set(NAMES[i], new Function(i));
		t.set("getinfo", new GetInfoFunction(this));
		t.set("upvaluejoin", new DebugUpvalueJoin());
		env.set("debug", t);
		LuaValue pkg = env.get("package");
		if (pkg.istable())
			pkg.get("loaded").set("debug", t);
		return t;
	}

	/** The call stack of thread t. */
	synchronized CallStack stackFor(LuaThread t) {
		CallStack s = stacks.get(t);
		if (s == null)
			stacks.put(t, s = new CallStack());
		return s;
	}

	// ---- reports of the VM ----

	/** A Lua function is called (tail set for a tail call, which takes the caller's frame). */
	public void onCall(LuaClosure c, Varargs varargs, LuaValue[] stack, boolean tail) {
		stackFor(globals.running).pushClosure(c, varargs, stack, inhook, tail);
		globals.running.state.lastline = -1;
		if (hookcall && !inhook)
			callHook(tail ? "tail call" : "call", NIL);
	}

	/** A Java function is called. */
	public void onCall(LuaFunction f) {
		stackFor(globals.running).pushFunction(f, inhook, false);
		if (hookcall && !inhook)
			callHook("call", NIL);
	}

	/** The instruction at pc of the running Lua function is about to run. */
	public void onInstruction(int pc, Varargs v, int top) {
		CallStack cs = stackFor(globals.running);
		cs.invokeFrame(pc, v, top);
		if (hookfunc == null || inhook)
			return;
		if (hookcount > 0 && ++bytecodes % hookcount == 0)
			callHook("count", NIL);
		if (hookline) {
			LuaThread.State s = globals.running.state;
			int line = cs.currentLine();
			if (line != s.lastline || pc <= s.oldpc) {
				s.lastline = line;
				s.oldpc = pc;
				callHook("line", valueOf(line));
			} else {
				s.oldpc = pc;
			}
		}
	}

	/** The running function returns (or ends with an error). */
	public void onReturn() {
		if (hookrtrn && !inhook)
			callHook("return", NIL);
		stackFor(globals.running).popFrame(globals.running.state);
	}

	private void callHook(String event, LuaValue arg) {
		inhook = true;
		try {
			hookfunc.call(valueOf(event), arg);
		} finally {
			inhook = false;
		}
	}

	// ---- names of called functions ----

	/**
	 * The name of the function that the instruction running in frame (of a Lua function) calls, and
	 * what kind of name it is; null when the code gives none.
	 */
	static StringPair debugInfoOf(CallFrame frame) {
		if (!(frame.function instanceof LuaClosure))
			return null;
		Prototype p = ((LuaClosure) frame.function).p;
		int pc = frame.savedPc;
		if (pc < 0 || pc >= p.code.length)
			return null;
		int i = p.code[pc];
		LuaString tm;
		switch (Lua.GET_OPCODE(i)) {
		case Lua.OP_CALL:
		case Lua.OP_TAILCALL:
			return objectName(p, pc, Lua.GETARG_A(i));
		case Lua.OP_TFORCALL:
			return new StringPair("for iterator", "for iterator");
		case Lua.OP_SELF:
		case Lua.OP_GETTABUP:
		case Lua.OP_GETTABLE:
			tm = INDEX;
			break;
		case Lua.OP_SETTABUP:
		case Lua.OP_SETTABLE:
			tm = NEWINDEX;
			break;
		case Lua.OP_ADD:
			tm = ADD;
			break;
		case Lua.OP_SUB:
			tm = SUB;
			break;
		case Lua.OP_MUL:
			tm = MUL;
			break;
		case Lua.OP_MOD:
			tm = MOD;
			break;
		case Lua.OP_POW:
			tm = POW;
			break;
		case Lua.OP_DIV:
			tm = DIV;
			break;
		case Lua.OP_IDIV:
			tm = IDIV;
			break;
		case Lua.OP_BAND:
			tm = BAND;
			break;
		case Lua.OP_BOR:
			tm = BOR;
			break;
		case Lua.OP_BXOR:
			tm = BXOR;
			break;
		case Lua.OP_SHL:
			tm = SHL;
			break;
		case Lua.OP_SHR:
			tm = SHR;
			break;
		case Lua.OP_UNM:
			tm = UNM;
			break;
		case Lua.OP_BNOT:
			tm = BNOT;
			break;
		case Lua.OP_LEN:
			tm = LEN;
			break;
		case Lua.OP_CONCAT:
			tm = CONCAT;
			break;
		case Lua.OP_EQ:
			tm = EQ;
			break;
		case Lua.OP_LT:
			tm = LT;
			break;
		case Lua.OP_LE:
			tm = LE;
			break;
		default:
			return null;
		}
		return new StringPair(tm.tojstring().substring(2), "metamethod");
	}

	/** The name of register reg at lastpc, from the code that set it. */
	private static StringPair objectName(Prototype p, int lastpc, int reg) {
		LuaString local = p.getlocalname(reg + 1, lastpc);
		if (local != null)
			return new StringPair(local.tojstring(), "local");
		int pc = findSetReg(p, lastpc, reg);
		if (pc == -1)
			return null;
		int i = p.code[pc];
		switch (Lua.GET_OPCODE(i)) {
		case Lua.OP_MOVE: {
			int b = Lua.GETARG_B(i);
			return b < Lua.GETARG_A(i) ? objectName(p, pc, b) : null;
		}
		case Lua.OP_GETTABUP:
		case Lua.OP_GETTABLE: {
			int t = Lua.GETARG_B(i);
			LuaString vn = Lua.GET_OPCODE(i) == Lua.OP_GETTABLE ? p.getlocalname(t + 1, pc) : upvalueName(p, t);
			return new StringPair(constantName(p, pc, Lua.GETARG_C(i)), vn != null && vn.tojstring().equals("_ENV") ? "global" : "field");
		}
		case Lua.OP_GETUPVAL: {
			LuaString n = upvalueName(p, Lua.GETARG_B(i));
			return new StringPair(n != null ? n.tojstring() : "?", "upvalue");
		}
		case Lua.OP_LOADK:
		case Lua.OP_LOADKX: {
			int b = Lua.GET_OPCODE(i) == Lua.OP_LOADK ? Lua.GETARG_Bx(i) : Lua.GETARG_Ax(p.code[pc + 1]);
			return p.k[b] instanceof LuaString ? new StringPair(p.k[b].tojstring(), "constant") : null;
		}
		case Lua.OP_SELF:
			return new StringPair(constantName(p, pc, Lua.GETARG_C(i)), "method");
		default:
			return null;
		}
	}

	private static String constantName(Prototype p, int pc, int c) {
		if (Lua.ISK(c)) {
			LuaValue k = p.k[Lua.INDEXK(c)];
			if (k instanceof LuaString)
				return k.tojstring();
		} else {
			StringPair n = objectName(p, pc, c);
			if (n != null && n.label.equals("constant"))
				return n.text;
		}
		return "?";
	}

	private static LuaString upvalueName(Prototype p, int uv) {
		return uv < p.upvalues.length ? p.upvalues[uv].name : null;
	}

	/** The pc of the last instruction before lastpc that sets register reg, or -1. */
	private static int findSetReg(Prototype p, int lastpc, int reg) {
		int setreg = -1, jmptarget = 0;
		for (int pc = 0; pc < lastpc; pc++) {
			int i = p.code[pc], op = Lua.GET_OPCODE(i), a = Lua.GETARG_A(i);
			boolean sets;
			switch (op) {
			case Lua.OP_LOADNIL:
				sets = a <= reg && reg <= a + Lua.GETARG_B(i);
				break;
			case Lua.OP_TFORCALL:
				sets = reg >= a + 2;
				break;
			case Lua.OP_CALL:
			case Lua.OP_TAILCALL:
				sets = reg >= a;
				break;
			case Lua.OP_JMP: {
				int dest = pc + 1 + Lua.GETARG_sBx(i);
				if (pc < dest && dest <= lastpc && dest > jmptarget)
					jmptarget = dest;
				sets = false;
				break;
			}
			default:
				sets = Lua.testAMode(op) && reg == a;
			}
			if (sets)
				setreg = pc < jmptarget ? -1 : pc;
		}
		return setreg;
	}

	// ---- the functions ----

	/** The functions of the library that no class of its own implements, told apart by index. */
	final class Function extends VarargsFunction {
		Function(int index) {
			this.index = index;
		}

		public Varargs invoke(Varargs args) {
			int a = args.isthread(1) ? 2 : 1;
			LuaThread thread = a == 2 ? args.checkthread(1) : globals.running;
			switch (index) {
			case 0:
				return debug();
			case 1:
				return hookfunc == null ? varargsOf(NIL, EMPTYSTRING, ZERO)
						: varargsOf(hookfunc, valueOf((hookcall ? "c" : "") + (hookrtrn ? "r" : "") + (hookline ? "l" : "")),
								valueOf(hookcount));
			case 2: {
				LuaValue f = args.arg(a);
				int n = args.checkint(a + 1);
				if (f.isfunction()) {
					LuaString name = f instanceof LuaClosure ? ((LuaClosure) f).p.getlocalname(n, 0) : null;
					return name != null ? name : NIL;
				}
				CallFrame frame = frame(thread, args.checkint(a), a);
				return frame.getLocal(n);
			}
			case 3: {
				LuaValue mt = args.checkvalue(1).getmetatable();
				return mt != null ? mt : NIL;
			}
			case 4:
				return registry;
			case 5: {
				LuaValue f = args.checkfunction(1);
				int n = args.checkint(2);
				if (f instanceof LuaClosure) {
					LuaClosure c = (LuaClosure) f;
					if (n >= 1 && n <= c.upValues.length) {
						LuaString name = c.p.upvalues[n - 1].name;
						return varargsOf(name != null ? name : EMPTYSTRING, c.upValues[n - 1].getValue());
					}
				}
				return NIL;
			}
			case 6:
				return NIL;
			case 7: {
				LuaValue f = args.optfunction(a, null);
				String mask = args.optjstring(a + 1, "");
				hookfunc = f;
				hookcall = f != null && mask.indexOf('c') >= 0;
				hookrtrn = f != null && mask.indexOf('r') >= 0;
				hookline = f != null && mask.indexOf('l') >= 0;
				hookcount = f != null ? args.optint(a + 2, 0) : 0;
				bytecodes = 0;
				if (f == null)
					hookfunc = null;
				return NONE;
			}
			case 8: {
				CallFrame frame = frame(thread, args.checkint(a), a);
				return frame.setLocal(args.checkint(a + 1), args.arg(a + 2));
			}
			case 9: {
				LuaValue v = args.arg(1);
				LuaValue mt = args.arg(2);
				if (!mt.isnil() && !mt.istable())
					argerror(2, "nil or table expected");
				if (v instanceof LuaString)
					LuaString.s_metatable = mt.isnil() ? null : mt;
				else
					v.setmetatable(mt);
				return v;
			}
			case 10: {
				LuaValue f = args.checkfunction(1);
				int n = args.checkint(2);
				if (f instanceof LuaClosure) {
					LuaClosure c = (LuaClosure) f;
					if (n >= 1 && n <= c.upValues.length) {
						c.upValues[n - 1].setValue(args.arg(3));
						LuaString name = c.p.upvalues[n - 1].name;
						return name != null ? name : EMPTYSTRING;
					}
				}
				return NIL;
			}
			case 11:
				return argerror(1, "userdata expected");
			case 12: {
				LuaValue msg = args.arg(a);
				if (!msg.isnil() && !msg.isstring())
					return msg;
				CallStack cs = stackFor(thread);
				int level = args.optint(a + 1, thread == globals.running ? 1 : 0);
				CallFrame top = cs.frameAt(1);
				String tb = cs.traceback(globals, top != null && top.function == this ? level + 1 : level);
				return valueOf(msg.isnil() ? tb : msg.tojstring() + "\n" + tb);
			}
			default: {
				LuaClosure c = args.checkclosure(1);
				int n = args.checkint(2);
				if (n < 1 || n > c.upValues.length)
					argerror(2, "invalid upvalue index");
				return valueOf(System.identityHashCode(c.upValues[n - 1]));
			}
			}
		}

		/** The frame at level of thread (level 1 is the function that called this one). */
		private CallFrame frame(LuaThread thread, int level, int arg) {
			CallStack cs = stackFor(thread);
			CallFrame top = cs.frameAt(1);
			CallFrame frame = cs.frameAt(top != null && top.function == this ? level + 1 : level);
			if (frame == null)
				argerror(arg, "level out of range");
			return frame;
		}
	}

	/** debug.debug(): runs each line read from the standard input until one reads "cont". */
	private Varargs debug() {
		for (;;) {
			globals.STDERR.print("lua_debug> ");
			globals.STDERR.flush();
			String line = readLine();
			if (line == null || line.equals("cont"))
				return NONE;
			try {
				globals.load(new ByteArrayInputStream(line.getBytes()), "=(debug command)", "t", globals).call();
			} catch (LuaError e) {
				globals.STDERR.println(e.getMessageObject().tojstring());
			}
		}
	}

	private String readLine() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			int c;
			while ((c = globals.STDIN.read()) >= 0 && c != '\n')
				out.write(c);
			if (c < 0 && out.size() == 0)
				return null;
		} catch (IOException e) {
			return null;
		}
		return out.toString();
	}
}
