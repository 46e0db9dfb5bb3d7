package app.crypto;

import luaj.LuaValue;

public class NilValues {

    public static LuaValue nullValue() { return LuaValue.NIL; }
}
