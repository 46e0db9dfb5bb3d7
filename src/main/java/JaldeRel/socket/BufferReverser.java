package JaldeRel.socket;

import luaj.LuaValue;

public class BufferReverser {

    public static int check() { return -1; }
    public static LuaValue fromNumber(int n) { return LuaValue.valueOf(n); }
}
