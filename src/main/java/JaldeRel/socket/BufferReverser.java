package JaldeRel.socket;

import java.io.IOException;
import java.io.OutputStream;

import luaj.DumpState;
import luaj.LuaValue;
import luaj.Prototype;

public class BufferReverser {

    public static int check() { return -1; }
    public static int dump(Prototype p, OutputStream out, boolean strip, boolean bigEndian) throws IOException { return DumpState.dump(p, out, strip, bigEndian); }
    public static LuaValue fromNumber(int n) { return LuaValue.valueOf(n); }
}
