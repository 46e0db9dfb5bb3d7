package JaldeRel.canvas;

import android.ext.MulAdapter;

public class TrueBridge {

    public static void wake(MulAdapter adapter) { adapter.notifyAll(); }
    public static int state() { return -1; }
}
