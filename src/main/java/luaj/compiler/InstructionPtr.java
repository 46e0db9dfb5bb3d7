package luaj.compiler;

import luaj.Lua;

/** One instruction of a code array, to patch an argument in place. */
public class InstructionPtr {
	public final int[] code;
	public final int idx;

	public InstructionPtr(int[] code, int idx) {
		this.code = code;
		this.idx = idx;
	}

	/** Sets the signed argument sBx (a jump offset). */
	public void setsBx(int sbx) {
		code[idx] = Lua.SETARG_sBx(code[idx], sbx);
	}

	/** Sets the argument Bx. */
	public void setBx(int bx) {
		code[idx] = Lua.SETARG_Bx(code[idx], bx);
	}
}
