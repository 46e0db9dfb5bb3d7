package lasm;

import luaj.LuaValue;

/** A constant operand given by its index in the constants of the function being built. */
public class ConstRef extends LuaSlot {
	private final LuaValue value;

	public ConstRef(int index, LuaValue value) {
		super(index);
		this.value = value;
	}

	public LuaValue getValue() {
		return value;
	}
}
