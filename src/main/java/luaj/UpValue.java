package luaj;

/** A variable that a closure shares with the function that made it: a register while open, its own cell once closed. */
public final class UpValue {

	LuaValue[] array;
	int index;

	public UpValue(LuaValue[] stack, int index) {
		this.array = stack;
		this.index = index;
	}

	public LuaValue getValue() {
		return array[index];
	}

	public void setValue(LuaValue value) {
		array[index] = value;
	}

	/** Moves the value out of the register into a cell of its own. */
	public void close() {
		array = new LuaValue[] { array[index] };
		index = 0;
	}

	public String toString() {
		return index + "/" + array.length + " " + array[index];
	}
}
