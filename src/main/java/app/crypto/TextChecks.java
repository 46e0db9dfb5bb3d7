package app.crypto;

import luaj.LuaValue;

public class TextChecks {

    public static String asString(CharSequence text) { return text.toString(); }
    public static boolean isString(LuaValue v) { return v.isstring(); }
}
