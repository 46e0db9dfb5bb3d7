package android.internal;

import JaldeRel.DrawView;

public class _u6e4u6e3u6e6 {

    public static void _۟۠ۢ(DrawView view) { view.postInvalidate(); }
    public static String _۟۠ۧ() { return ""; }
    public static int _ۣ۟۠() { return 1; }
}
