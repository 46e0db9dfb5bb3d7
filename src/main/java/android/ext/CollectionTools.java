package android.ext;

import java.util.ArrayList;
import java.util.Iterator;

public class CollectionTools {

    public static void add(ArrayList list, Throwable t) { list.add(t); }
    public static int flag() { return -1; }
    public static boolean hasNext(Iterator iterator) { return iterator.hasNext(); }
}
