package android.menu;

import luaj.LuaValue;

public class NumberWrapper {

    public static int code() { return 0; }
    public static LuaValue wrapNumber(double value) { return LuaValue.valueOf(value); }
}
