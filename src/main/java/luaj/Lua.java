package luaj;

/**
 * Constants and instruction macros of the Lua virtual machine. An instruction is 32 bits: a
 * 6-bit opcode, A in 8 bits, C and B in 9 bits each (Bx and sBx 18 bits, Ax 26 bits).
 */
public class Lua {
	public static final String _VERSION = "Lua 5.3";

	public static final int LUA_MULTRET = -1;

	public static final int iABC = 0;
	public static final int iABx = 1;
	public static final int iAsBx = 2;
	public static final int iAx = 3;

	public static final int SIZE_C = 9;
	public static final int SIZE_B = 9;
	public static final int SIZE_Bx = SIZE_C + SIZE_B;
	public static final int SIZE_A = 8;
	public static final int SIZE_Ax = SIZE_C + SIZE_B + SIZE_A;
	public static final int SIZE_OP = 6;

	public static final int POS_OP = 0;
	public static final int POS_A = POS_OP + SIZE_OP;
	public static final int POS_C = POS_A + SIZE_A;
	public static final int POS_B = POS_C + SIZE_C;
	public static final int POS_Bx = POS_C;
	public static final int POS_Ax = POS_A;

	public static final int MAX_OP = (1 << SIZE_OP) - 1;
	public static final int MAXARG_A = (1 << SIZE_A) - 1;
	public static final int MAXARG_B = (1 << SIZE_B) - 1;
	public static final int MAXARG_C = (1 << SIZE_C) - 1;
	public static final int MAXARG_Bx = (1 << SIZE_Bx) - 1;
	public static final int MAXARG_sBx = MAXARG_Bx >> 1;
	public static final int MAXARG_Ax = (1 << SIZE_Ax) - 1;

	public static final int MASK_OP = ((1 << SIZE_OP) - 1) << POS_OP;
	public static final int MASK_A = ((1 << SIZE_A) - 1) << POS_A;
	public static final int MASK_B = ((1 << SIZE_B) - 1) << POS_B;
	public static final int MASK_C = ((1 << SIZE_C) - 1) << POS_C;
	public static final int MASK_Bx = ((1 << SIZE_Bx) - 1) << POS_Bx;
	public static final int MASK_Ax = ((1 << SIZE_Ax) - 1) << POS_Ax;

	public static final int MASK_NOT_OP = ~MASK_OP;
	public static final int MASK_NOT_A = ~MASK_A;
	public static final int MASK_NOT_B = ~MASK_B;
	public static final int MASK_NOT_C = ~MASK_C;
	public static final int MASK_NOT_Bx = ~MASK_Bx;

	/** this bit 1 means constant (0 means register) */
	public static final int BITRK = 1 << (SIZE_B - 1);
	public static final int MAXINDEXRK = BITRK - 1;
	public static final int NO_REG = MAXARG_A;

	public static final int OP_MOVE = 0;
	public static final int OP_LOADK = 1;
	public static final int OP_LOADKX = 2;
	public static final int OP_LOADBOOL = 3;
	public static final int OP_LOADNIL = 4;
	public static final int OP_GETUPVAL = 5;
	public static final int OP_GETTABUP = 6;
	public static final int OP_GETTABLE = 7;
	public static final int OP_SETTABUP = 8;
	public static final int OP_SETUPVAL = 9;
	public static final int OP_SETTABLE = 10;
	public static final int OP_NEWTABLE = 11;
	public static final int OP_SELF = 12;
	public static final int OP_ADD = 13;
	public static final int OP_SUB = 14;
	public static final int OP_MUL = 15;
	public static final int OP_DIV = 16;
	public static final int OP_MOD = 17;
	public static final int OP_POW = 18;
	public static final int OP_UNM = 19;
	public static final int OP_NOT = 20;
	public static final int OP_LEN = 21;
	public static final int OP_CONCAT = 22;
	public static final int OP_JMP = 23;
	public static final int OP_EQ = 24;
	public static final int OP_LT = 25;
	public static final int OP_LE = 26;
	public static final int OP_TEST = 27;
	public static final int OP_TESTSET = 28;
	public static final int OP_CALL = 29;
	public static final int OP_TAILCALL = 30;
	public static final int OP_RETURN = 31;
	public static final int OP_FORLOOP = 32;
	public static final int OP_FORPREP = 33;
	public static final int OP_TFORCALL = 34;
	public static final int OP_TFORLOOP = 35;
	public static final int OP_SETLIST = 36;
	public static final int OP_CLOSURE = 37;
	public static final int OP_VARARG = 38;
	public static final int OP_EXTRAARG = 39;
	public static final int OP_IDIV = 40;
	public static final int OP_BNOT = 41;
	public static final int OP_BAND = 42;
	public static final int OP_BOR = 43;
	public static final int OP_BXOR = 44;
	public static final int OP_SHL = 45;
	public static final int OP_SHR = 46;

	public static final int NUM_OPCODES = OP_SHR + 1;

	/** number of list items to accumulate before a SETLIST instruction */
	public static final int LFIELDS_PER_FLUSH = 50;

	public static int GET_OPCODE(int i) {
		return (i >> POS_OP) & MAX_OP;
	}

	public static int GETARG_A(int i) {
		return (i >> POS_A) & MAXARG_A;
	}

	public static int GETARG_Ax(int i) {
		return (i >> POS_Ax) & MAXARG_Ax;
	}

	public static int GETARG_B(int i) {
		return (i >> POS_B) & MAXARG_B;
	}

	public static int GETARG_C(int i) {
		return (i >> POS_C) & MAXARG_C;
	}

	public static int GETARG_Bx(int i) {
		return (i >> POS_Bx) & MAXARG_Bx;
	}

	public static int GETARG_sBx(int i) {
		return ((i >> POS_Bx) & MAXARG_Bx) - MAXARG_sBx;
	}

	public static int SET_OPCODE(int i, int o) {
		return (i & MASK_NOT_OP) | ((o << POS_OP) & MASK_OP);
	}

	public static int SETARG_A(int i, int u) {
		return (i & MASK_NOT_A) | ((u << POS_A) & MASK_A);
	}

	public static int SETARG_B(int i, int u) {
		return (i & MASK_NOT_B) | ((u << POS_B) & MASK_B);
	}

	public static int SETARG_C(int i, int u) {
		return (i & MASK_NOT_C) | ((u << POS_C) & MASK_C);
	}

	public static int SETARG_Bx(int i, int u) {
		return (i & MASK_NOT_Bx) | ((u << POS_Bx) & MASK_Bx);
	}

	public static int SETARG_sBx(int i, int u) {
		return SETARG_Bx(i, u + MAXARG_sBx);
	}

	public static int CREATE_ABC(int o, int a, int b, int c) {
		return ((o << POS_OP) & MASK_OP) | ((a << POS_A) & MASK_A) | ((b << POS_B) & MASK_B) | ((c << POS_C) & MASK_C);
	}

	public static int CREATE_ABx(int o, int a, int bc) {
		return ((o << POS_OP) & MASK_OP) | ((a << POS_A) & MASK_A) | ((bc << POS_Bx) & MASK_Bx);
	}

	public static int CREATE_Ax(int o, int a) {
		return ((o << POS_OP) & MASK_OP) | ((a << POS_Ax) & MASK_Ax);
	}

	/** test whether value is a constant */
	public static boolean ISK(int x) {
		return 0 != (x & BITRK);
	}

	/** gets the index of the constant */
	public static int INDEXK(int r) {
		return r & ~BITRK;
	}

	/** code a constant index as a RK value */
	public static int RKASK(int x) {
		return x | BITRK;
	}

	/** opcode modes, with the test flag, whether A is set, and how B and C are used */
	public static final int OpArgN = 0; /* argument is not used */
	public static final int OpArgU = 1; /* argument is used */
	public static final int OpArgR = 2; /* argument is a register or a jump offset */
	public static final int OpArgK = 3; /* argument is a constant or register/constant */

	public static final int[] luaP_opmodes = {
		/* T A B C mode opcode */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iABC), /* OP_MOVE */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgN << 2) | (iABx), /* OP_LOADK */
		(0 << 7) | (1 << 6) | (OpArgN << 4) | (OpArgN << 2) | (iABx), /* OP_LOADKX */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iABC), /* OP_LOADBOOL */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABC), /* OP_LOADNIL */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABC), /* OP_GETUPVAL */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgK << 2) | (iABC), /* OP_GETTABUP */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgK << 2) | (iABC), /* OP_GETTABLE */
		(0 << 7) | (0 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_SETTABUP */
		(0 << 7) | (0 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABC), /* OP_SETUPVAL */
		(0 << 7) | (0 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_SETTABLE */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iABC), /* OP_NEWTABLE */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgK << 2) | (iABC), /* OP_SELF */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_ADD */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_SUB */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_MUL */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_DIV */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_MOD */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_POW */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iABC), /* OP_UNM */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iABC), /* OP_NOT */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iABC), /* OP_LEN */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgR << 2) | (iABC), /* OP_CONCAT */
		(0 << 7) | (0 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iAsBx), /* OP_JMP */
		(1 << 7) | (0 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_EQ */
		(1 << 7) | (0 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_LT */
		(1 << 7) | (0 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_LE */
		(1 << 7) | (0 << 6) | (OpArgN << 4) | (OpArgU << 2) | (iABC), /* OP_TEST */
		(1 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgU << 2) | (iABC), /* OP_TESTSET */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iABC), /* OP_CALL */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iABC), /* OP_TAILCALL */
		(0 << 7) | (0 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABC), /* OP_RETURN */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iAsBx), /* OP_FORLOOP */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iAsBx), /* OP_FORPREP */
		(0 << 7) | (0 << 6) | (OpArgN << 4) | (OpArgU << 2) | (iABC), /* OP_TFORCALL */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iAsBx), /* OP_TFORLOOP */
		(0 << 7) | (0 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iABC), /* OP_SETLIST */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABx), /* OP_CLOSURE */
		(0 << 7) | (1 << 6) | (OpArgU << 4) | (OpArgN << 2) | (iABC), /* OP_VARARG */
		(0 << 7) | (0 << 6) | (OpArgU << 4) | (OpArgU << 2) | (iAx), /* OP_EXTRAARG */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_IDIV */
		(0 << 7) | (1 << 6) | (OpArgR << 4) | (OpArgN << 2) | (iABC), /* OP_BNOT */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_BAND */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_BOR */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_BXOR */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_SHL */
		(0 << 7) | (1 << 6) | (OpArgK << 4) | (OpArgK << 2) | (iABC), /* OP_SHR */
	};

	public static int getOpMode(int m) {
		return luaP_opmodes[m] & 3;
	}

	public static int getBMode(int m) {
		return (luaP_opmodes[m] >> 4) & 3;
	}

	public static int getCMode(int m) {
		return (luaP_opmodes[m] >> 2) & 3;
	}

	public static boolean testAMode(int m) {
		return 0 != (luaP_opmodes[m] & (1 << 6));
	}

	public static boolean testTMode(int m) {
		return 0 != (luaP_opmodes[m] & (1 << 7));
	}

	/** the names of the opcodes, by number, for the disassembler */
	public static final String[] OPNAMES = {
		"MOVE", "LOADK", "LOADKX", "LOADBOOL", "LOADNIL", "GETUPVAL", "GETTABUP", "GETTABLE",
		"SETTABUP", "SETUPVAL", "SETTABLE", "NEWTABLE", "SELF", "ADD", "SUB", "MUL", "DIV", "MOD",
		"POW", "UNM", "NOT", "LEN", "CONCAT", "JMP", "EQ", "LT", "LE", "TEST", "TESTSET", "CALL",
		"TAILCALL", "RETURN", "FORLOOP", "FORPREP", "TFORCALL", "TFORLOOP", "SETLIST", "CLOSURE",
		"VARARG", "EXTRAARG", "IDIV", "BNOT", "BAND", "BOR", "BXOR", "SHL", "SHR",
	};

	/** number of stack slots a function may use at most */
	public static final int MAXSTACK = 250;
}
