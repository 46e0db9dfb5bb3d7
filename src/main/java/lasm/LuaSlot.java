package lasm;

import luaj.LuaValue;

/**
 * An operand of an assembler statement: a numbered slot (a register, an upvalue or a constant)
 * that stands in for a Lua value while a function is built.
 */
public abstract class LuaSlot extends LuaValue {
	/** The number of the slot. */
	public final int index;
	public AsmHelperB helper;

	LuaSlot(int index) {
		this.index = index;
	}

	/** The value the slot stands for where it is known (a constant's value), else nil. */
	public LuaValue getValue() {
		return NIL;
	}

	public int type() {
		return TLIGHTUSERDATA;
	}

	public String typename() {
		return "lightuserdata";
	}
}
