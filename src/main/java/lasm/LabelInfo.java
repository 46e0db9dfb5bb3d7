package lasm;

/** A name met in assembler source, with the pc (or index) that it stands for. */
class LabelInfo {
	/** The token that names it. */
	final Token token;
	/** The pc of a label or jump, or the index of a nested prototype or local. */
	final int pc;

	LabelInfo(Token token, int pc) {
		this.token = token;
		this.pc = pc;
	}
}
