package app.crypto;

import luaj.LuaValue;

public class ValueCalls {

    public static String toJavaString(LuaValue v) { return v.tojstring(); }
    public static int valueKey() { return 0; }
}
