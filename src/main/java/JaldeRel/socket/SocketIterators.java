package JaldeRel.socket;

import java.util.Iterator;

public class SocketIterators {

    public static Object next(Iterator iterator) { return iterator.next(); }
}
