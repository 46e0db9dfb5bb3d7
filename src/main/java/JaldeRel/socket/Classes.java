package JaldeRel.socket;

public class Classes {

    public static Class classOf(Object o) { return o.getClass(); }
}
