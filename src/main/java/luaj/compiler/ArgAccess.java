package luaj.compiler;

import luaj.LuaValue;
import luaj.Varargs;

public class ArgAccess {

    public static LuaValue arg1(Varargs args) { return args.arg1(); }
}
