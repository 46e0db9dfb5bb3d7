package lasm;

/** An upvalue operand: upvalue number index of the function being built. */
public class UpvalueRef extends LuaSlot {
	public UpvalueRef(int index) {
		super(index);
	}
}
