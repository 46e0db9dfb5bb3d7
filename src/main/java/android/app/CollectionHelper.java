package android.app;

import java.util.Iterator;
import java.util.List;

public class CollectionHelper {

    public static Iterator iteratorOf(List list) { return list.iterator(); }
    public static int marker() { return 0; }
}
