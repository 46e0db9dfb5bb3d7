package luaj.lib;

import luaj.LuaValue;

public class ArgChecks {

    public static int checkInt(LuaValue v) { return v.checkint(); }
    public static int gate() { return 1; }
}
