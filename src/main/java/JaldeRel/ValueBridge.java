package JaldeRel;

import luaj.LuaValue;

public class ValueBridge {

    public static LuaValue wrap(String s) { return LuaValue.valueOf(s); }
}
