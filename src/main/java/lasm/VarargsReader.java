package lasm;

import luaj.LuaValue;
import luaj.Varargs;

public class VarargsReader {

    public static LuaValue valueAt(Varargs args, int i) { return args.arg(i); }
}
