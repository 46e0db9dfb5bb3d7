package android.menu;

import android.graphics.Canvas;

public class _u6e4u6e7u6df {

    public static int _۟۟۟() { return 1; }
    public static int _۟ۡ۠(Canvas canvas) { return canvas.save(); }
    public static void _۟ۥۦ() { System.gc(); }
    public static int _۟ۦۦ() { return 0; }
}
