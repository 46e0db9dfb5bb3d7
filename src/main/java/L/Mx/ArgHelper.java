package L.Mx;

import luaj.LuaValue;
import luaj.Varargs;

public class ArgHelper {

    public static float argAt(Varargs v, int i) { return (float) v.checkdouble(i); }
    public static LuaValue getArg(Varargs v, int i) { return v.arg(i); }
}
