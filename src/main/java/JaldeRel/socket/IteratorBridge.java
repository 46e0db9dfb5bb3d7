package JaldeRel.socket;

import java.util.Iterator;

import luaj.LuaValue;
import luaj.Varargs;

public class IteratorBridge {

    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static Object next(Iterator iterator) { return iterator.next(); }
    public static int seed() { return 0xdc0e; }
    public static int gate() { return 1; }
}
