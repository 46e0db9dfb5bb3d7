package app.crypto;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.BaseLib;

public class ChunkHelper {

    public static boolean isString(LuaValue v) { return v.isstring(); }
    public static Varargs load(BaseLib lib, String source, String chunkname, LuaValue env) { return lib.load(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), chunkname, "bt", env); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
