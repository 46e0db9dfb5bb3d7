package JaldeRel.socket;

import luaj.LuaValue;
import luaj.Varargs;

public class SocketBridge {

    public static LuaValue checkValue(Varargs args, int i) { return args.checkvalue(i); }
    public static int getSeed() { return 0; }
    public static int state() { return 0; }
    public static int checkSocket() { return 1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int gate() { return 1; }
    public static int seed() { return 0; }
}
