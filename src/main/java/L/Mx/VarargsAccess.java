package L.Mx;

import luaj.LuaValue;
import luaj.Varargs;

public class VarargsAccess {

    public static LuaValue arg(Varargs v, int i) { return v.arg(i); }
    public static int state() { return 0; }
}
