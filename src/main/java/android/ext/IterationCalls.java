package android.ext;

import java.util.Iterator;

public class IterationCalls {

    public static boolean hasNext(Iterator iterator) { return iterator.hasNext(); }
}
