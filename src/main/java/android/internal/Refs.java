package android.internal;

import android.content.Context;
import android.ext.Tools;

import java.lang.ref.WeakReference;

public class Refs {

    public static Context context() { return Tools.getContext(); }
    public static Context current() { return Tools.currentContext(); }
    public static Object get(WeakReference ref) { return ref.get(); }
    public static int mark() { return 0; }
    public static int seed() { return 0; }
    public static int stamp() { return 0; }
}
