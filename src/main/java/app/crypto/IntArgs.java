package app.crypto;

import luaj.LuaValue;

public class IntArgs {

    public static int argPart(LuaValue v) { return v.checkint(); }
}
