package luaj.compiler;

import static luaj.Lua.*;

import java.util.Arrays;

import luaj.LocVars;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Upvaldesc;

/**
 * The state of one function being compiled and its code generator (Lua 5.3's lcode.c): registers,
 * constants, upvalues, jump lists, active locals and line information of {@link #proto}.
 */
public class FuncState {
	static final int NO_JUMP = -1;
	/** registers a function may use, one more than the last */
	static final int MAXREGS = 255;

	/* binary operators, in the order of Lua 5.3's BinOpr */
	static final int OPR_ADD = 0, OPR_SUB = 1, OPR_MUL = 2, OPR_MOD = 3, OPR_POW = 4, OPR_DIV = 5, OPR_IDIV = 6,
			OPR_BAND = 7, OPR_BOR = 8, OPR_BXOR = 9, OPR_SHL = 10, OPR_SHR = 11, OPR_CONCAT = 12, OPR_EQ = 13,
			OPR_LT = 14, OPR_LE = 15, OPR_NE = 16, OPR_GT = 17, OPR_GE = 18, OPR_AND = 19, OPR_OR = 20,
			OPR_NOBINOPR = 21;

	/* unary operators */
	static final int OPR_MINUS = 0, OPR_BNOT = 1, OPR_NOT = 2, OPR_LEN = 3, OPR_NOUNOPR = 4;

	/** the opcode of each arithmetic and bitwise binary operator, OPR_ADD to OPR_SHR */
	private static final int[] ARITH_OPS = { OP_ADD, OP_SUB, OP_MUL, OP_MOD, OP_POW, OP_DIV, OP_IDIV, OP_BAND, OP_BOR,
			OP_BXOR, OP_SHL, OP_SHR };

	/** A mutable int: the head of a jump list. */
	static class IntPtr {
		int i;

		IntPtr(int i) {
			this.i = i;
		}
	}

	/** A block of statements (Lua's BlockCnt). */
	static class BlockCnt {
		BlockCnt previous;
		/** index of the first label of this block */
		int firstlabel;
		/** index of the first pending goto of this block */
		int firstgoto;
		/** active locals outside the block */
		int nactvar;
		/** whether some local of the block is an upvalue */
		boolean upval;
		boolean isloop;
	}

	Prototype proto;
	/** the enclosing function */
	FuncState parent;
	LexState ls;
	/** the current block */
	BlockCnt bl;
	/** next instruction */
	int pc;
	/** pc of the last jump target */
	int lasttarget;
	/** jumps pending to pc */
	final IntPtr jpc = new IntPtr(NO_JUMP);
	int nk, np;
	/** index of the first local of this function in the active-variable list */
	int firstlocal;
	int nlocvars;
	int nactvar;
	int nups;
	/** first free register */
	int freereg;

	// ---- locals, upvalues and blocks ----

	LocVars getlocvar(int i) {
		return proto.locvars[ls.context.actvar[firstlocal + i].value];
	}

	int registerlocalvar(LuaString varname) {
		if (nlocvars >= proto.locvars.length)
			proto.locvars = Arrays.copyOf(proto.locvars, nlocvars * 2 + 1);
		proto.locvars[nlocvars] = new LocVars(varname, 0, 0);
		return nlocvars++;
	}

	void removevars(int tolevel) {
		ls.context.depth -= nactvar - tolevel;
		while (nactvar > tolevel)
			getlocvar(--nactvar).endpc = pc;
	}

	int searchupvalue(LuaString name) {
		Upvaldesc[] up = proto.upvalues;
		for (int i = 0; i < nups; i++)
			if (up[i].name.raweq(name))
				return i;
		return -1;
	}

	int newupvalue(LuaString name, LexState.ExpDesc v) {
		checklimit(nups + 1, LexState.MAXUPVAL, "upvalues");
		if (nups >= proto.upvalues.length)
			proto.upvalues = Arrays.copyOf(proto.upvalues, nups * 2 + 1);
		proto.upvalues[nups] = new Upvaldesc(name, v.k == LexState.VLOCAL, v.u.number);
		return nups++;
	}

	int searchvar(LuaString n) {
		for (int i = nactvar - 1; i >= 0; i--)
			if (n.raweq(getlocvar(i).varname))
				return i;
		return -1;
	}

	/** Marks the block where the local at level is declared as one with an upvalue. */
	void markupval(int level) {
		BlockCnt b = bl;
		while (b.nactvar > level)
			b = b.previous;
		b.upval = true;
	}

	/** Finds the variable n as a local of fs, an upvalue, or (VVOID) a global. */
	static void singlevaraux(FuncState fs, LuaString n, LexState.ExpDesc var, boolean base) {
		if (fs == null) {
			var.init(LexState.VVOID, 0);
			return;
		}
		int v = fs.searchvar(n);
		if (v >= 0) {
			var.init(LexState.VLOCAL, v);
			if (!base)
				fs.markupval(v);
			return;
		}
		int idx = fs.searchupvalue(n);
		if (idx < 0) {
			singlevaraux(fs.parent, n, var, false);
			if (var.k == LexState.VVOID)
				return;
			idx = fs.newupvalue(n, var);
		}
		var.init(LexState.VUPVAL, idx);
	}

	void enterblock(BlockCnt b, boolean isloop) {
		b.isloop = isloop;
		b.nactvar = nactvar;
		b.firstlabel = ls.context.flag;
		b.firstgoto = ls.context.count;
		b.upval = false;
		b.previous = bl;
		bl = b;
	}

	void leaveblock() {
		BlockCnt b = bl;
		if (b.previous != null && b.upval) {
			// a jump to here that closes the upvalues
			int j = jump();
			patchclose(j, b.nactvar);
			patchtohere(j);
		}
		if (b.isloop)
			ls.breaklabel();
		bl = b.previous;
		removevars(b.nactvar);
		freereg = nactvar;
		ls.context.flag = b.firstlabel;
		if (b.previous != null)
			movegotosout(b);
		else if (b.firstgoto < ls.context.count)
			ls.undefgoto(ls.context.gt[b.firstgoto]);
	}

	/** Moves the pending gotos of the block being left out to the enclosing block. */
	private void movegotosout(BlockCnt b) {
		int i = b.firstgoto;
		LexContext dyd = ls.context;
		while (i < dyd.count) {
			NameToken gt = dyd.gt[i];
			if (gt.kind > b.nactvar) {
				if (b.upval)
					patchclose(gt.index, b.nactvar);
				gt.kind = (short) b.nactvar;
			}
			if (!ls.findlabel(i))
				i++;
		}
	}

	void checklimit(int v, int l, String what) {
		if (v > l) {
			int line = proto.linedefined;
			String where = line == 0 ? "main function" : "function at line " + line;
			ls.syntaxerror("too many " + what + " (limit is " + l + ") in " + where);
		}
	}

	// ---- instructions and jumps ----

	private int code(int i) {
		dischargejpc();
		if (proto.code == null || pc >= proto.code.length) {
			int n = Math.max(16, pc * 2);
			proto.code = proto.code == null ? new int[n] : Arrays.copyOf(proto.code, n);
			proto.lineinfo = Arrays.copyOf(proto.lineinfo, n);
		}
		proto.code[pc] = i;
		proto.lineinfo[pc] = ls.lastline;
		return pc++;
	}

	int codeABC(int o, int a, int b, int c) {
		return code(CREATE_ABC(o, a, b, c));
	}

	int codeABx(int o, int a, int bc) {
		return code(CREATE_ABx(o, a, bc));
	}

	int codeAsBx(int o, int a, int sbx) {
		return codeABx(o, a, sbx + MAXARG_sBx);
	}

	private int codeextraarg(int a) {
		return code(CREATE_Ax(OP_EXTRAARG, a));
	}

	int codek(int reg, int k) {
		if (k <= MAXARG_Bx)
			return codeABx(OP_LOADK, reg, k);
		int p = codeABx(OP_LOADKX, reg, 0);
		codeextraarg(k);
		return p;
	}

	void fixline(int line) {
		proto.lineinfo[pc - 1] = line;
	}

	void nil(int from, int n) {
		int l = from + n - 1;
		if (pc > lasttarget && pc > 0) {
			int previous = proto.code[pc - 1];
			if (GET_OPCODE(previous) == OP_LOADNIL) {
				int pfrom = GETARG_A(previous);
				int pl = pfrom + GETARG_B(previous);
				if (pfrom <= from && from <= pl + 1 || from <= pfrom && pfrom <= l + 1) {
					if (pfrom < from)
						from = pfrom;
					if (pl > l)
						l = pl;
					proto.code[pc - 1] = SETARG_B(SETARG_A(previous, from), l - from);
					return;
				}
			}
		}
		codeABC(OP_LOADNIL, from, n - 1, 0);
	}

	int jump() {
		int saved = jpc.i;
		jpc.i = NO_JUMP;
		IntPtr j = new IntPtr(codeAsBx(OP_JMP, 0, NO_JUMP));
		concat(j, saved);
		return j.i;
	}

	void ret(int first, int nret) {
		codeABC(OP_RETURN, first, nret + 1, 0);
	}

	private int condjump(int op, int a, int b, int c) {
		codeABC(op, a, b, c);
		return jump();
	}

	private void fixjump(int at, int dest) {
		int offset = dest - (at + 1);
		if (Math.abs(offset) > MAXARG_sBx)
			ls.syntaxerror("control structure too long");
		proto.code[at] = SETARG_sBx(proto.code[at], offset);
	}

	/** Marks pc as a jump target and returns it. */
	int getlabel() {
		lasttarget = pc;
		return pc;
	}

	private int getjump(int at) {
		int offset = GETARG_sBx(proto.code[at]);
		return offset == NO_JUMP ? NO_JUMP : at + 1 + offset;
	}

	/** The index of the instruction that controls the jump at: the test before it, if any. */
	private int getjumpcontrol(int at) {
		return at >= 1 && testTMode(GET_OPCODE(proto.code[at - 1])) ? at - 1 : at;
	}

	private boolean needvalue(int list) {
		for (; list != NO_JUMP; list = getjump(list))
			if (GET_OPCODE(proto.code[getjumpcontrol(list)]) != OP_TESTSET)
				return true;
		return false;
	}

	private boolean patchtestreg(int node, int reg) {
		int at = getjumpcontrol(node);
		int i = proto.code[at];
		if (GET_OPCODE(i) != OP_TESTSET)
			return false;
		if (reg != NO_REG && reg != GETARG_B(i))
			proto.code[at] = SETARG_A(i, reg);
		else
			proto.code[at] = CREATE_ABC(OP_TEST, GETARG_B(i), 0, GETARG_C(i));
		return true;
	}

	private void removevalues(int list) {
		for (; list != NO_JUMP; list = getjump(list))
			patchtestreg(list, NO_REG);
	}

	private void patchlistaux(int list, int vtarget, int reg, int dtarget) {
		while (list != NO_JUMP) {
			int next = getjump(list);
			fixjump(list, patchtestreg(list, reg) ? vtarget : dtarget);
			list = next;
		}
	}

	private void dischargejpc() {
		patchlistaux(jpc.i, pc, NO_REG, pc);
		jpc.i = NO_JUMP;
	}

	void patchlist(int list, int target) {
		if (target == pc)
			patchtohere(list);
		else
			patchlistaux(list, target, NO_REG, target);
	}

	/** Makes the jumps of list close the upvalues from level on. */
	void patchclose(int list, int level) {
		level++;
		for (; list != NO_JUMP; list = getjump(list))
			proto.code[list] = SETARG_A(proto.code[list], level);
	}

	void patchtohere(int list) {
		getlabel();
		concat(jpc, list);
	}

	void concat(IntPtr l1, int l2) {
		if (l2 == NO_JUMP)
			return;
		if (l1.i == NO_JUMP) {
			l1.i = l2;
		} else {
			int list = l1.i, next;
			while ((next = getjump(list)) != NO_JUMP)
				list = next;
			fixjump(list, l2);
		}
	}

	// ---- registers and constants ----

	void checkstack(int n) {
		int newstack = freereg + n;
		if (newstack > proto.maxstacksize) {
			if (newstack >= MAXREGS)
				ls.syntaxerror("function or expression needs too many registers");
			proto.maxstacksize = newstack;
		}
	}

	void reserveregs(int n) {
		checkstack(n);
		freereg += n;
	}

	private void freeReg(int reg) {
		if (!ISK(reg) && reg >= nactvar)
			freereg--;
	}

	private void freeexp(LexState.ExpDesc e) {
		if (e.k == LexState.VNONRELOC)
			freeReg(e.u.number);
	}

	/** Frees the registers of two expressions, the higher one first. */
	private void freeexps(LexState.ExpDesc e1, LexState.ExpDesc e2) {
		int r1 = e1.k == LexState.VNONRELOC ? e1.u.number : -1;
		int r2 = e2.k == LexState.VNONRELOC ? e2.u.number : -1;
		if (r1 > r2) {
			freeReg(r1);
			freeReg(r2);
		} else {
			freeReg(r2);
			freeReg(r1);
		}
	}

	/**
	 * The index of v in k; integers and floats with the same value are different constants. As in
	 * Lua 5.3 the cache of indices is shared by the functions of the chunk, so a function may get
	 * a constant twice after a nested one used it.
	 */
	int addk(LuaValue v) {
		Integer idx = ls.constants.get(v);
		if (idx != null && idx < nk && proto.k[idx].equals(v))
			return idx;
		if (nk >= proto.k.length)
			proto.k = Arrays.copyOf(proto.k, nk * 2 + 1);
		proto.k[nk] = v;
		ls.constants.put(v, nk);
		return nk++;
	}

	// ---- expressions ----

	void setreturns(LexState.ExpDesc e, int nresults) {
		if (e.k == LexState.VCALL) {
			proto.code[e.u.number] = SETARG_C(proto.code[e.u.number], nresults + 1);
		} else if (e.k == LexState.VVARARG) {
			proto.code[e.u.number] = SETARG_A(SETARG_B(proto.code[e.u.number], nresults + 1), freereg);
			reserveregs(1);
		}
	}

	void setmultret(LexState.ExpDesc e) {
		setreturns(e, LUA_MULTRET);
	}

	void setoneret(LexState.ExpDesc e) {
		if (e.k == LexState.VCALL) {
			e.k = LexState.VNONRELOC;
			e.u.number = GETARG_A(proto.code[e.u.number]);
		} else if (e.k == LexState.VVARARG) {
			proto.code[e.u.number] = SETARG_B(proto.code[e.u.number], 2);
			e.k = LexState.VRELOCABLE;
		}
	}

	void dischargevars(LexState.ExpDesc e) {
		switch (e.k) {
		case LexState.VLOCAL:
			e.k = LexState.VNONRELOC;
			break;
		case LexState.VUPVAL:
			e.u.number = codeABC(OP_GETUPVAL, 0, e.u.number, 0);
			e.k = LexState.VRELOCABLE;
			break;
		case LexState.VINDEXED: {
			int op;
			freeReg(e.u.first);
			if (e.u.third == LexState.VLOCAL) {
				freeReg(e.u.second);
				op = OP_GETTABLE;
			} else {
				op = OP_GETTABUP;
			}
			e.u.number = codeABC(op, 0, e.u.second, e.u.first);
			e.k = LexState.VRELOCABLE;
			break;
		}
		case LexState.VVARARG:
		case LexState.VCALL:
			setoneret(e);
			break;
		default:
			break;
		}
	}

	private void discharge2reg(LexState.ExpDesc e, int reg) {
		dischargevars(e);
		switch (e.k) {
		case LexState.VNIL:
			nil(reg, 1);
			break;
		case LexState.VFALSE:
		case LexState.VTRUE:
			codeABC(OP_LOADBOOL, reg, e.k == LexState.VTRUE ? 1 : 0, 0);
			break;
		case LexState.VK:
			codek(reg, e.u.number);
			break;
		case LexState.VKFLT:
		case LexState.VKINT:
			codek(reg, addk(e.u.resolve()));
			break;
		case LexState.VRELOCABLE:
			proto.code[e.u.number] = SETARG_A(proto.code[e.u.number], reg);
			break;
		case LexState.VNONRELOC:
			if (reg != e.u.number)
				codeABC(OP_MOVE, reg, e.u.number, 0);
			break;
		default:
			return; // VJMP: nothing to do
		}
		e.u.number = reg;
		e.k = LexState.VNONRELOC;
	}

	private void discharge2anyreg(LexState.ExpDesc e) {
		if (e.k != LexState.VNONRELOC) {
			reserveregs(1);
			discharge2reg(e, freereg - 1);
		}
	}

	private int codeLoadbool(int a, int b, int jump) {
		getlabel();
		return codeABC(OP_LOADBOOL, a, b, jump);
	}

	private void exp2reg(LexState.ExpDesc e, int reg) {
		discharge2reg(e, reg);
		if (e.k == LexState.VJMP)
			concat(e.t, e.u.number);
		if (e.hasjumps()) {
			int pf = NO_JUMP, pt = NO_JUMP;
			if (needvalue(e.t.i) || needvalue(e.f.i)) {
				int fj = e.k == LexState.VJMP ? NO_JUMP : jump();
				pf = codeLoadbool(reg, 0, 1);
				pt = codeLoadbool(reg, 1, 0);
				patchtohere(fj);
			}
			int end = getlabel();
			patchlistaux(e.f.i, end, reg, pf);
			patchlistaux(e.t.i, end, reg, pt);
		}
		e.f.i = e.t.i = NO_JUMP;
		e.u.number = reg;
		e.k = LexState.VNONRELOC;
	}

	void exp2nextreg(LexState.ExpDesc e) {
		dischargevars(e);
		freeexp(e);
		reserveregs(1);
		exp2reg(e, freereg - 1);
	}

	int exp2anyreg(LexState.ExpDesc e) {
		dischargevars(e);
		if (e.k == LexState.VNONRELOC) {
			if (!e.hasjumps())
				return e.u.number;
			if (e.u.number >= nactvar) {
				exp2reg(e, e.u.number);
				return e.u.number;
			}
		}
		exp2nextreg(e);
		return e.u.number;
	}

	void exp2anyregup(LexState.ExpDesc e) {
		if (e.k != LexState.VUPVAL || e.hasjumps())
			exp2anyreg(e);
	}

	void exp2val(LexState.ExpDesc e) {
		if (e.hasjumps())
			exp2anyreg(e);
		else
			dischargevars(e);
	}

	/** The expression as an RK operand: a constant index with BITRK when it fits, else a register. */
	int exp2RK(LexState.ExpDesc e) {
		exp2val(e);
		switch (e.k) {
		case LexState.VTRUE:
		case LexState.VFALSE:
			e.u.number = addk(LuaValue.valueOf(e.k == LexState.VTRUE));
			break;
		case LexState.VNIL:
			e.u.number = addk(LuaValue.NIL);
			break;
		case LexState.VKINT:
		case LexState.VKFLT:
			e.u.number = addk(e.u.resolve());
			break;
		case LexState.VK:
			break;
		default:
			return exp2anyreg(e);
		}
		e.k = LexState.VK;
		if (e.u.number <= MAXINDEXRK)
			return RKASK(e.u.number);
		return exp2anyreg(e);
	}

	void storevar(LexState.ExpDesc var, LexState.ExpDesc ex) {
		switch (var.k) {
		case LexState.VLOCAL:
			freeexp(ex);
			exp2reg(ex, var.u.number);
			return;
		case LexState.VUPVAL:
			codeABC(OP_SETUPVAL, exp2anyreg(ex), var.u.number, 0);
			break;
		case LexState.VINDEXED: {
			int op = var.u.third == LexState.VLOCAL ? OP_SETTABLE : OP_SETTABUP;
			codeABC(op, var.u.second, var.u.first, exp2RK(ex));
			break;
		}
		}
		freeexp(ex);
	}

	void self(LexState.ExpDesc e, LexState.ExpDesc key) {
		exp2anyreg(e);
		int ereg = e.u.number;
		freeexp(e);
		e.u.number = freereg;
		e.k = LexState.VNONRELOC;
		reserveregs(2);
		codeABC(OP_SELF, e.u.number, ereg, exp2RK(key));
		freeexp(key);
	}

	private void negatecondition(LexState.ExpDesc e) {
		int at = getjumpcontrol(e.u.number);
		int i = proto.code[at];
		proto.code[at] = SETARG_A(i, GETARG_A(i) != 0 ? 0 : 1);
	}

	private int jumponcond(LexState.ExpDesc e, int cond) {
		if (e.k == LexState.VRELOCABLE) {
			int ie = proto.code[e.u.number];
			if (GET_OPCODE(ie) == OP_NOT) {
				pc--; // remove the NOT
				return condjump(OP_TEST, GETARG_B(ie), 0, cond != 0 ? 0 : 1);
			}
		}
		discharge2anyreg(e);
		freeexp(e);
		return condjump(OP_TESTSET, NO_REG, e.u.number, cond);
	}

	/** Goes on when e is true, jumps (e.f) when it is false. */
	void goiftrue(LexState.ExpDesc e) {
		int j;
		dischargevars(e);
		switch (e.k) {
		case LexState.VJMP:
			negatecondition(e);
			j = e.u.number;
			break;
		case LexState.VK:
		case LexState.VKFLT:
		case LexState.VKINT:
		case LexState.VTRUE:
			j = NO_JUMP;
			break;
		default:
			j = jumponcond(e, 0);
			break;
		}
		concat(e.f, j);
		patchtohere(e.t.i);
		e.t.i = NO_JUMP;
	}

	/** Goes on when e is false, jumps (e.t) when it is true. */
	void goiffalse(LexState.ExpDesc e) {
		int j;
		dischargevars(e);
		switch (e.k) {
		case LexState.VJMP:
			j = e.u.number;
			break;
		case LexState.VNIL:
		case LexState.VFALSE:
			j = NO_JUMP;
			break;
		default:
			j = jumponcond(e, 1);
			break;
		}
		concat(e.t, j);
		patchtohere(e.f.i);
		e.f.i = NO_JUMP;
	}

	private void codenot(LexState.ExpDesc e) {
		dischargevars(e);
		switch (e.k) {
		case LexState.VNIL:
		case LexState.VFALSE:
			e.k = LexState.VTRUE;
			break;
		case LexState.VK:
		case LexState.VKFLT:
		case LexState.VKINT:
		case LexState.VTRUE:
			e.k = LexState.VFALSE;
			break;
		case LexState.VJMP:
			negatecondition(e);
			break;
		case LexState.VRELOCABLE:
		case LexState.VNONRELOC:
			discharge2anyreg(e);
			freeexp(e);
			e.u.number = codeABC(OP_NOT, 0, e.u.number, 0);
			e.k = LexState.VRELOCABLE;
			break;
		}
		int temp = e.f.i;
		e.f.i = e.t.i;
		e.t.i = temp;
		removevalues(e.f.i);
		removevalues(e.t.i);
	}

	/** Makes t (a register or upvalue) indexed by k. */
	void indexed(LexState.ExpDesc t, LexState.ExpDesc k) {
		t.u.second = (short) t.u.number;
		t.u.first = (short) exp2RK(k);
		t.u.third = (short) (t.k == LexState.VUPVAL ? LexState.VUPVAL : LexState.VLOCAL);
		t.k = LexState.VINDEXED;
	}

	// ---- operators ----

	/** Whether op can be folded over the numbers v1 and v2 as Lua 5.3 does. */
	private static boolean validop(int op, LuaValue v1, LuaValue v2) {
		switch (op) {
		case OP_BAND:
		case OP_BOR:
		case OP_BXOR:
		case OP_SHL:
		case OP_SHR:
		case OP_BNOT:
			return v1.islong() && v2.islong();
		case OP_DIV:
		case OP_IDIV:
		case OP_MOD:
			return v2.todouble() != 0;
		default:
			return true;
		}
	}

	/** Folds op over two numerals into e1; no folding that would raise an error or give NaN or 0.0. */
	private boolean constfolding(int op, LexState.ExpDesc e1, LexState.ExpDesc e2) {
		LuaValue v1 = e1.tonumeral(), v2 = e2.tonumeral();
		if (v1 == null || v2 == null || !validop(op, v1, v2))
			return false;
		LuaValue r = v1.arith(op, v2);
		if (r instanceof LuaLong) {
			e1.k = LexState.VKINT;
		} else {
			double n = r.todouble();
			if (Double.isNaN(n) || n == 0)
				return false;
			e1.k = LexState.VKFLT;
		}
		e1.u.setValue(r);
		return true;
	}

	private void codeunexpval(int op, LexState.ExpDesc e, int line) {
		int r = exp2anyreg(e);
		freeexp(e);
		e.u.number = codeABC(op, 0, r, 0);
		e.k = LexState.VRELOCABLE;
		fixline(line);
	}

	private void codebinexpval(int op, LexState.ExpDesc e1, LexState.ExpDesc e2, int line) {
		int rk2 = exp2RK(e2);
		int rk1 = exp2RK(e1);
		freeexps(e1, e2);
		e1.u.number = codeABC(op, 0, rk1, rk2);
		e1.k = LexState.VRELOCABLE;
		fixline(line);
	}

	private void codecomp(int opr, LexState.ExpDesc e1, LexState.ExpDesc e2) {
		int rk1 = e1.k == LexState.VK ? RKASK(e1.u.number) : e1.u.number;
		int rk2 = exp2RK(e2);
		freeexps(e1, e2);
		switch (opr) {
		case OPR_NE:
			e1.u.number = condjump(OP_EQ, 0, rk1, rk2);
			break;
		case OPR_GT:
			e1.u.number = condjump(OP_LT, 1, rk2, rk1);
			break;
		case OPR_GE:
			e1.u.number = condjump(OP_LE, 1, rk2, rk1);
			break;
		default:
			e1.u.number = condjump(OP_EQ + opr - OPR_EQ, 1, rk1, rk2);
			break;
		}
		e1.k = LexState.VJMP;
	}

	void prefix(int op, LexState.ExpDesc e, int line) {
		switch (op) {
		case OPR_MINUS:
		case OPR_BNOT: {
			LexState.ExpDesc ef = new LexState.ExpDesc();
			ef.init(LexState.VKINT, 0);
			ef.u.setValue(LuaValue.valueOf(0));
			int opcode = op == OPR_MINUS ? OP_UNM : OP_BNOT;
			if (!constfolding(opcode, e, ef))
				codeunexpval(opcode, e, line);
			break;
		}
		case OPR_LEN:
			codeunexpval(OP_LEN, e, line);
			break;
		case OPR_NOT:
			codenot(e);
			break;
		}
	}

	void infix(int op, LexState.ExpDesc v) {
		switch (op) {
		case OPR_AND:
			goiftrue(v);
			break;
		case OPR_OR:
			goiffalse(v);
			break;
		case OPR_CONCAT:
			exp2nextreg(v);
			break;
		default:
			if (op <= OPR_SHR) {
				if (v.tonumeral() == null)
					exp2RK(v);
			} else {
				exp2RK(v);
			}
			break;
		}
	}

	void posfix(int op, LexState.ExpDesc e1, LexState.ExpDesc e2, int line) {
		switch (op) {
		case OPR_AND:
			dischargevars(e2);
			concat(e2.f, e1.f.i);
			e1.setvalue(e2);
			break;
		case OPR_OR:
			dischargevars(e2);
			concat(e2.t, e1.t.i);
			e1.setvalue(e2);
			break;
		case OPR_CONCAT:
			exp2val(e2);
			if (e2.k == LexState.VRELOCABLE && GET_OPCODE(proto.code[e2.u.number]) == OP_CONCAT) {
				freeexp(e1);
				proto.code[e2.u.number] = SETARG_B(proto.code[e2.u.number], e1.u.number);
				e1.k = LexState.VRELOCABLE;
				e1.u.number = e2.u.number;
			} else {
				exp2nextreg(e2);
				codebinexpval(OP_CONCAT, e1, e2, line);
			}
			break;
		case OPR_EQ:
		case OPR_LT:
		case OPR_LE:
		case OPR_NE:
		case OPR_GT:
		case OPR_GE:
			codecomp(op, e1, e2);
			break;
		default:
			if (!constfolding(ARITH_OPS[op], e1, e2))
				codebinexpval(ARITH_OPS[op], e1, e2, line);
			break;
		}
	}

	/** Stores the pending list items from base+1 into the table at base; tostore is LUA_MULTRET up to top. */
	void setlist(int base, int nelems, int tostore) {
		int c = (nelems - 1) / LFIELDS_PER_FLUSH + 1;
		int b = tostore == LUA_MULTRET ? 0 : tostore;
		if (c <= MAXARG_C) {
			codeABC(OP_SETLIST, base, b, c);
		} else if (c <= MAXARG_Ax) {
			codeABC(OP_SETLIST, base, b, 0);
			codeextraarg(c);
		} else {
			ls.syntaxerror("constructor too long");
		}
		freereg = base + 1;
	}
}
