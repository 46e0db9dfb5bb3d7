package lasm;

/**
 * A register operand: register number index of the function being built. As the source of an
 * upvalue it is a register of the enclosing function.
 */
public class LasmVar extends UpvalueRef {
	/** The token that names the register. */
	final Token token;

	public LasmVar(Token token, int index) {
		super(index);
		this.token = token;
	}
}
