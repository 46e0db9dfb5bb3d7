package JaldeRel.socket;

import luaj.LuaString;
import luaj.Varargs;

public class ArgReader {

    public static LuaString checkString(Varargs args, int i) { return args.checkstring(i); }
}
