package android.fix;

import JaldeRel.FloatingOverlay;

public class OverlayHideCalls {

    public static int state() { return 1; }
    public static int seed() { return 0; }
    public static void hide(FloatingOverlay overlay) { overlay.hide(); }
}
