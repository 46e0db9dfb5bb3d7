package app.crypto;

import android.ext.InputPanel;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

public class ValueHelper {

    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decrypt(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Integer get(Map<LuaTable, Integer> map, LuaValue key) { return map.get(key); }
    public static long getBound(InputPanel panel, int index) { return panel.getAddress(index); }
    public static int getType(InputPanel panel) { return panel.getSystem(); }
    public static int key39() { return 0; }
    public static int key40() { return 0; }
    public static Varargs none() { return LuaValue.NONE; }
    public static int seed() { return 0; }
}
