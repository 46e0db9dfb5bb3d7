package android.fix;

import JaldeRel.FloatingOverlay;

public class _u6e4u6e3u6e3 {

    public static int _۟۟() { return 1; }
    public static int _۟ۥۣ() { return 0; }
    public static int _۟ۦۡ() { return 0; }
    public static void _۟ۦۤ(FloatingOverlay overlay) { overlay.hide(); }
}
