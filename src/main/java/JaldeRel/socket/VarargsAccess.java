package JaldeRel.socket;

import luaj.LuaValue;
import luaj.Varargs;

public class VarargsAccess {

    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static int count(Varargs args) { return args.narg(); }
    public static LuaValue argAt(Varargs args, int i) { return args.arg(i); }
    public static int seed() { return 0; }
}
