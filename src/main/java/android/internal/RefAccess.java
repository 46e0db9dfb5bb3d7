package android.internal;

import java.lang.ref.WeakReference;

public class RefAccess {

    public static Object get(WeakReference ref) { return ref.get(); }
}
