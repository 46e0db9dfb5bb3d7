package android.internal;

import JaldeRel.DrawView;

public class InvalidateCalls {

    public static void postInvalidate(DrawView view) { view.postInvalidate(); }
    public static String empty() { return ""; }
    public static int state() { return 1; }
}
