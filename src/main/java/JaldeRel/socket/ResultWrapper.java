package JaldeRel.socket;

import luaj.LuaValue;

public class ResultWrapper {

    public static LuaValue wrap(LuaValue value) { return value.tostring(); }
}
