package app.crypto;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.BaseLib;

public class ChunkHelper {

    public static boolean isString(LuaValue v) { return v.isstring(); }
    public static Varargs load(BaseLib lib, String filename, String mode, LuaValue env) { return lib.load(filename, mode, env); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
