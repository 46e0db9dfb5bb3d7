package lasm;

import luaj.LuaLong;
import luaj.LuaValue;

public class IntValues {

    public static LuaLong valueOf(int i) { return LuaValue.valueOf(i); }
}
