package JaldeRel;

import luaj.LuaValue;

public class LuaChecks {

    public static boolean isNotNil(LuaValue v) { return !v.isnil(); }
}
