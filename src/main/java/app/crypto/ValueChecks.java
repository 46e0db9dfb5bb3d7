package app.crypto;

import luaj.LuaValue;

public class ValueChecks {

    public static boolean isTruthy(LuaValue v) { return v.toboolean(); }
    public static int probe() { return -1; }
}
