package app.crypto;

import java.nio.charset.StandardCharsets;

import luaj.LuaValue;

public class LuaTypes {

    public static String decrypt(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static boolean isTable(LuaValue v) { return v.istable(); }
}
