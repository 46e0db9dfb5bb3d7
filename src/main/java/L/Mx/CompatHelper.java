package L.Mx;

import java.util.Hashtable;

public class CompatHelper {

    public static Object lookup(Object t, Object k) { return ((Hashtable) t).get(k); }
}
