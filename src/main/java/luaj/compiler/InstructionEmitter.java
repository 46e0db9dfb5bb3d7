package luaj.compiler;

import lasm.LasmPrototype;
import luaj.Lua;

/** Encodes instructions in the layout of {@link Lua} and appends them to a function being assembled. */
public class InstructionEmitter {
	private final LasmPrototype f;

	public InstructionEmitter(LasmPrototype f) {
		this.f = f;
	}

	public int codeABC(int o, int a, int b, int c) {
		return f.emit(Lua.CREATE_ABC(o, a, b, c));
	}

	public int codeABx(int o, int a, int bx) {
		return f.emit(Lua.CREATE_ABx(o, a, bx));
	}

	public int codeAsBx(int o, int a, int sbx) {
		return codeABx(o, a, sbx + Lua.MAXARG_sBx);
	}

	/** R(a) := K(k), with an EXTRAARG for a constant index past Bx's range. */
	public int codek(int a, int k) {
		if (k <= Lua.MAXARG_Bx)
			return codeABx(Lua.OP_LOADK, a, k);
		codeABx(Lua.OP_LOADKX, a, 0);
		return f.emit(Lua.CREATE_Ax(Lua.OP_EXTRAARG, k));
	}

	/** SETLIST a b c, with c in an EXTRAARG when it doesn't fit C. */
	public int setlist(int a, int b, int c) {
		if (c <= Lua.MAXARG_C)
			return codeABC(Lua.OP_SETLIST, a, b, c);
		codeABC(Lua.OP_SETLIST, a, b, 0);
		return f.emit(Lua.CREATE_Ax(Lua.OP_EXTRAARG, c));
	}
}
