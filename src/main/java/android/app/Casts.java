package android.app;

import luaj.LuaString;

public class Casts {

    public static LuaString toLuaString(String s) { return LuaString.valueOf(s); }
}
