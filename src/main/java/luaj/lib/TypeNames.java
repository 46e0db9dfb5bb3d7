package luaj.lib;

import luaj.LuaValue;

public class TypeNames {

    public static String typeName(LuaValue v) { return v.typename(); }
}
