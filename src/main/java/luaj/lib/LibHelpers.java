package luaj.lib;

import java.util.Hashtable;

public class LibHelpers {

    public static Object put(Object t, Object k, Object v) { return ((Hashtable) t).put(k, v); }
}
