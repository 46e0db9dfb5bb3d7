package luaj;

import java.util.Arrays;

/**
 * A Lua function: a {@link Prototype} with its upvalues, run by the register machine in
 * {@link #execute}. A call gets a fresh register array of p.maxstacksize values; a tail call
 * returns a pending call that the caller's eval() runs, so it doesn't deepen the Java stack.
 */
public class LuaClosure extends LuaFunction {
	private static final UpValue[] NOUPVALUES = {};

	public final Prototype p;

	public UpValue[] upValues;

	/** The globals of the chunk that made this closure, passed on to the closures it makes. */
	final Globals globals;

	/** The instruction that runs, or ran last, in a call of this closure. */
	public int pc;

	/** The file that the chunk was loaded from (its source is "@file"), or null. */
	public final String sourceFile;

	/** A closure of p whose first upvalue, if p has one, is env. */
	public LuaClosure(Prototype p, LuaValue env) {
		this.p = p;
		this.globals = env instanceof Globals ? (Globals) env : null;
		this.sourceFile = fileOf(p);
		initupvalue1(env);
	}

	private LuaClosure(Prototype p, Globals globals) {
		this.p = p;
		this.globals = globals;
		this.sourceFile = fileOf(p);
		this.upValues = p.upvalues.length > 0 ? new UpValue[p.upvalues.length] : NOUPVALUES;
	}

	private static String fileOf(Prototype p) {
		String source = p.source != null ? p.source.tojstring() : "";
		return source.startsWith("@") ? source.substring(1) : null;
	}

	public void initupvalue1(LuaValue env) {
		if (p.upvalues == null || p.upvalues.length == 0) {
			upValues = NOUPVALUES;
		} else {
			upValues = new UpValue[p.upvalues.length];
			upValues[0] = new UpValue(new LuaValue[] { env }, 0);
		}
	}

	public boolean isclosure() {
		return true;
	}

	public LuaClosure checkclosure() {
		return this;
	}

	public LuaClosure optclosure(LuaClosure defval) {
		return this;
	}

	public LuaValue call() {
		return invoke(NONE).arg1();
	}

	public LuaValue call(LuaValue arg) {
		return invoke(arg).arg1();
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2) {
		return invoke(varargsOf(arg1, arg2)).arg1();
	}

	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3) {
		return invoke(varargsOf(arg1, arg2, arg3)).arg1();
	}

	public Varargs invoke(Varargs args) {
		return onInvoke(args, false).eval();
	}

	public Varargs onInvoke(Varargs args, boolean tailcall) {
		LuaValue[] stack = new LuaValue[p.maxstacksize];
		Arrays.fill(stack, NIL);
		for (int i = 0; i < p.numparams; i++)
			stack[i] = args.arg(i + 1);
		return execute(stack, p.is_vararg != 0 ? args.subargs(p.numparams + 1).dealias() : NONE, tailcall);
	}

	/**
	 * Runs the code of p on the registers in stack; varargs are the extra arguments, tailcall
	 * tells whether this is a tail call.
	 */
	protected Varargs execute(LuaValue[] stack, Varargs varargs, boolean tailcall) {
		int i, a, b, c, pc = 0, top = 0;
		LuaValue o;
		Varargs v = NONE;
		final int[] code = p.code;
		final LuaValue[] k = p.k;
		final UpValue[] openups = p.p.length > 0 ? new UpValue[stack.length] : null;

		// The debug library, when it is loaded, keeps the call stack and runs the hooks: it is
		// told of the call on entry, of each instruction, of each call of a Java function and of
		// the return; a tail call of a Lua function takes over this call's frame.
		final luaj.lib.DebugLib debuglib = globals != null ? globals.debuglib : null;
		boolean keepFrame = false;
		if (debuglib != null)
			debuglib.onCall(this, varargs, stack, tailcall);
		try {
			for (;; ++pc) {
				if (debuglib != null)
					debuglib.onInstruction(pc, v, top);
				this.pc = pc;
				i = code[pc];
				a = (i >> 6) & 0xff;
				switch (i & 0x3f) {

				case Lua.OP_MOVE:
					stack[a] = stack[i >>> 23];
					continue;

				case Lua.OP_LOADK:
					stack[a] = k[i >>> 14];
					continue;

				case Lua.OP_LOADKX:
					stack[a] = k[code[++pc] >>> 6];
					continue;

				case Lua.OP_LOADBOOL:
					stack[a] = (i >>> 23 != 0) ? TRUE : FALSE;
					if ((i & (0x1ff << 14)) != 0)
						++pc;
					continue;

				case Lua.OP_LOADNIL:
					for (b = i >>> 23; b-- >= 0;)
						stack[a++] = NIL;
					continue;

				case Lua.OP_GETUPVAL:
					stack[a] = upValues[i >>> 23].getValue();
					continue;

				case Lua.OP_GETTABUP:
					stack[a] = upValues[i >>> 23].getValue().get((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

				case Lua.OP_GETTABLE:
					stack[a] = stack[i >>> 23].get((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

				case Lua.OP_SETTABUP:
					upValues[a].getValue().set((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b],
							(c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

				case Lua.OP_SETUPVAL:
					upValues[i >>> 23].setValue(stack[a]);
					continue;

				case Lua.OP_SETTABLE:
					stack[a].set((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b],
							(c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

				case Lua.OP_NEWTABLE:
					stack[a] = new LuaTable(fb2int(i >>> 23), fb2int((i >> 14) & 0x1ff));
					continue;

				case Lua.OP_SELF:
					stack[a + 1] = (o = stack[i >>> 23]);
					stack[a] = o.get((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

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
					stack[a] = ((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b])
							.arith(i & 0x3f, (c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]);
					continue;

				case Lua.OP_UNM:
					stack[a] = stack[i >>> 23].neg();
					continue;

				case Lua.OP_BNOT:
					stack[a] = stack[i >>> 23].bnot();
					continue;

				case Lua.OP_NOT:
					stack[a] = stack[i >>> 23].not();
					continue;

				case Lua.OP_LEN:
					stack[a] = stack[i >>> 23].len();
					continue;

				case Lua.OP_CONCAT:
					stack[a] = concat(stack, i >>> 23, (i >> 14) & 0x1ff);
					continue;

				case Lua.OP_JMP:
					pc += (i >>> 14) - 0x1ffff;
					if (a > 0 && openups != null)
						close(openups, a - 1);
					continue;

				case Lua.OP_EQ:
					if (((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b])
							.eq_b((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]) != (a != 0))
						++pc;
					continue;

				case Lua.OP_LT:
					if (((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b])
							.lt_b((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]) != (a != 0))
						++pc;
					continue;

				case Lua.OP_LE:
					if (((b = i >>> 23) > 0xff ? k[b & 0xff] : stack[b])
							.lteq_b((c = (i >> 14) & 0x1ff) > 0xff ? k[c & 0xff] : stack[c]) != (a != 0))
						++pc;
					continue;

				case Lua.OP_TEST:
					if (stack[a].toboolean() != ((i & (0x1ff << 14)) != 0))
						++pc;
					continue;

				case Lua.OP_TESTSET:
					if ((o = stack[i >>> 23]).toboolean() != ((i & (0x1ff << 14)) != 0))
						++pc;
					else
						stack[a] = o;
					continue;

				case Lua.OP_CALL:
					b = i >>> 23;
					c = (i >> 14) & 0x1ff;
					v = invoke(debuglib, stack[a], b > 0 ? varargsOf(stack, a + 1, b - 1)
							: varargsOf(stack, a + 1, top - v.narg() - (a + 1), v));
					if (c > 0) {
						for (int j = 1; j < c; j++)
							stack[a + j - 1] = v.arg(j);
						v = NONE;
					} else {
						top = a + v.narg();
						v = v.dealias();
					}
					continue;

				case Lua.OP_TAILCALL:
					b = i >>> 23;
					keepFrame = debuglib != null && stack[a] instanceof LuaClosure;
					return new TailcallVarargs(stack[a], b > 0 ? varargsOf(stack, a + 1, b - 1).dealias()
							: varargsOf(stack, a + 1, top - v.narg() - (a + 1), v).dealias());

				case Lua.OP_RETURN:
					b = i >>> 23;
					switch (b) {
					case 0:
						return varargsOf(stack, a, top - v.narg() - a, v);
					case 1:
						return NONE;
					case 2:
						return stack[a];
					default:
						return varargsOf(stack, a, b - 1);
					}

				case Lua.OP_FORLOOP:
					if (stack[a] instanceof LuaLong) {
						long step = ((LuaLong) stack[a + 2]).v;
						long idx = ((LuaLong) stack[a]).v + step;
						long limit = ((LuaLong) stack[a + 1]).v;
						if (step > 0 ? idx <= limit : limit <= idx) {
							pc += (i >>> 14) - 0x1ffff;
							stack[a] = stack[a + 3] = LuaLong.valueOf(idx);
						}
					} else {
						double step = stack[a + 2].todouble();
						double idx = stack[a].todouble() + step;
						double limit = stack[a + 1].todouble();
						if (step > 0 ? idx <= limit : limit <= idx) {
							pc += (i >>> 14) - 0x1ffff;
							stack[a] = stack[a + 3] = LuaDouble.valueOf(idx);
						}
					}
					continue;

				case Lua.OP_FORPREP:
					forprep(stack, a);
					pc += (i >>> 14) - 0x1ffff;
					continue;

				case Lua.OP_TFORCALL:
					v = invoke(debuglib, stack[a], varargsOf(stack[a + 1], stack[a + 2]));
					c = (i >> 14) & 0x1ff;
					while (--c >= 0)
						stack[a + 3 + c] = v.arg(c + 1);
					v = NONE;
					continue;

				case Lua.OP_TFORLOOP:
					if (!stack[a + 1].isnil()) {
						stack[a] = stack[a + 1];
						pc += (i >>> 14) - 0x1ffff;
					}
					continue;

				case Lua.OP_SETLIST: {
					if ((c = (i >> 14) & 0x1ff) == 0)
						c = code[++pc] >>> 6;
					int offset = (c - 1) * Lua.LFIELDS_PER_FLUSH;
					o = stack[a];
					if ((b = i >>> 23) == 0) {
						b = top - a - 1;
						int m = b - v.narg();
						int j = 1;
						for (; j <= m; j++)
							o.rawset(offset + j, stack[a + j]);
						for (; j <= b; j++)
							o.rawset(offset + j, v.arg(j - m));
						v = NONE;
					} else {
						o.presize(offset + b);
						for (int j = 1; j <= b; j++)
							o.rawset(offset + j, stack[a + j]);
					}
					continue;
				}

				case Lua.OP_CLOSURE: {
					Prototype newp = p.p[i >>> 14];
					LuaClosure ncl = new LuaClosure(newp, globals);
					Upvaldesc[] uv = newp.upvalues;
					for (int j = 0, nup = uv.length; j < nup; ++j) {
						if (uv[j].instack)
							ncl.upValues[j] = findupval(stack, uv[j].idx, openups);
						else
							ncl.upValues[j] = upValues[uv[j].idx];
					}
					stack[a] = ncl;
					continue;
				}

				case Lua.OP_VARARG:
					b = i >>> 23;
					if (b == 0) {
						top = a + varargs.narg();
						v = varargs;
					} else {
						for (int j = 1; j < b; ++j)
							stack[a + j - 1] = varargs.arg(j);
					}
					continue;

				case Lua.OP_EXTRAARG:
					throw new IllegalArgumentException("unexecutable opcode: OP_EXTRAARG");

				default:
					throw new IllegalArgumentException("illegal opcode: " + (i & 0x3f));
				}
			}
		} catch (LuaError le) {
			addPosition(le, pc);
			throw le;
		} catch (StackOverflowError e) {
			LuaError le = new LuaError("stack overflow");
			addPosition(le, pc);
			throw le;
		} catch (RuntimeException e) {
			LuaError le = new LuaError.Internal(e);
			addPosition(le, pc);
			throw le;
		} finally {
			if (openups != null)
				close(openups, 0);
			if (debuglib != null && !keepFrame)
				debuglib.onReturn();
		}
	}

	/** Calls f with args; with the debug library loaded, a Java function gets a frame of its own. */
	private static Varargs invoke(luaj.lib.DebugLib debuglib, LuaValue f, Varargs args) {
		if (debuglib == null || f instanceof LuaClosure || !(f instanceof LuaFunction))
			return f.invoke(args);
		debuglib.onCall((LuaFunction) f);
		try {
			return f.invoke(args);
		} finally {
			debuglib.onReturn();
		}
	}

	/** Gives a string error the position of this function once its level comes down to it. */
	private void addPosition(LuaError le, int pc) {
		if (le.fileline != null || le.level <= 0)
			return;
		if (--le.level == 0) {
			int line = p.lineinfo != null && pc >= 0 && pc < p.lineinfo.length ? p.lineinfo[pc] : -1;
			if (line > 0)
				le.fileline = p.shortsource() + ":" + line + ":";
		}
	}

	/** R(b) .. ... .. R(c), right to left as Lua joins them. */
	private static LuaValue concat(LuaValue[] stack, int b, int c) {
		boolean strings = true;
		for (int j = b; j <= c && strings; j++)
			strings = stack[j].isstring();
		if (strings) {
			Buffer buf = new Buffer();
			for (int j = b; j <= c; j++)
				buf.append(stack[j].strvalue());
			return buf.tostring();
		}
		LuaValue r = stack[c];
		for (int j = c - 1; j >= b; j--)
			r = stack[j].concat(r);
		return r;
	}

	/**
	 * Prepares a numeric for loop: R(a) init, R(a+1) limit, R(a+2) step. With an integer init
	 * and step the loop counts in integers, the limit floored (or, stepping down, ceiled) to one;
	 * otherwise it counts in floats. init is left one step back.
	 */
	private static void forprep(LuaValue[] stack, int a) {
		LuaValue init = stack[a], limit = stack[a + 1], step = stack[a + 2];
		if (init instanceof LuaLong && step instanceof LuaLong) {
			long istep = ((LuaLong) step).v;
			LuaValue n = limit.tonumber();
			if (!n.isnil()) {
				long ilimit;
				boolean stopnow = false;
				if (n instanceof LuaLong) {
					ilimit = ((LuaLong) n).v;
				} else {
					double d = istep < 0 ? Math.ceil(n.todouble()) : Math.floor(n.todouble());
					if (LuaDouble.isLong(d)) {
						ilimit = (long) d;
					} else if (d > 0) {
						ilimit = Long.MAX_VALUE;
						stopnow = istep < 0;
					} else {
						ilimit = Long.MIN_VALUE;
						stopnow = istep >= 0;
					}
				}
				long initv = stopnow ? 0 : ((LuaLong) init).v;
				stack[a + 1] = LuaLong.valueOf(ilimit);
				stack[a] = LuaLong.valueOf(initv - istep);
				return;
			}
		}
		LuaValue nlimit = limit.tonumber();
		if (nlimit.isnil())
			error("'for' limit must be a number");
		LuaValue nstep = step.tonumber();
		if (nstep.isnil())
			error("'for' step must be a number");
		LuaValue ninit = init.tonumber();
		if (ninit.isnil())
			error("'for' initial value must be a number");
		stack[a + 1] = LuaDouble.valueOf(nlimit.todouble());
		stack[a + 2] = LuaDouble.valueOf(nstep.todouble());
		stack[a] = LuaDouble.valueOf(ninit.todouble() - nstep.todouble());
	}

	/** The size that a NEWTABLE operand codes as a "floating point byte". */
	private static int fb2int(int x) {
		return x < 8 ? x : ((x & 7) + 8) << ((x >> 3) - 1);
	}

	private static UpValue findupval(LuaValue[] stack, short idx, UpValue[] openups) {
		final int n = openups.length;
		for (int i = 0; i < n; ++i)
			if (openups[i] != null && openups[i].index == idx)
				return openups[i];
		for (int i = 0; i < n; ++i)
			if (openups[i] == null)
				return openups[i] = new UpValue(stack, idx);
		throw new LuaError("no space for upvalue");
	}

	/** Closes the open upvalues of the registers from level on. */
	private static void close(UpValue[] openups, int level) {
		for (int u = openups.length; --u >= 0;) {
			if (openups[u] != null && openups[u].index >= level) {
				openups[u].close();
				openups[u] = null;
			}
		}
	}
}
