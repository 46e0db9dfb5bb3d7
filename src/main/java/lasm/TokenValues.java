package lasm;

import luaj.LuaString;

public class TokenValues {

    public static int toInt(Token token) { return Integer.parseInt(token.image); }
    public static LuaString toLuaString(Token token) { return LuaString.valueOf(token.image); }
    public static int toRawInt(Token token) { return Integer.decode(token.image); }
}
