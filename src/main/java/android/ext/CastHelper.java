package android.ext;

import luaj.LuaString;

public class CastHelper {

    public static LuaString toLuaString(String s) { return LuaString.valueOf(s); }
}
