package L.Mx;

import luaj.Varargs;

public class ArgReader {

    public static String checkString(Varargs v, int i) { return v.checkjstring(i); }
}
