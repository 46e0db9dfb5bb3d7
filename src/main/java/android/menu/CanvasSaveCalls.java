package android.menu;

import android.graphics.Canvas;

public class CanvasSaveCalls {

    public static int state() { return 1; }
    public static int save(Canvas canvas) { return canvas.save(); }
    public static void gc() { System.gc(); }
    public static int seed() { return 0; }
}
