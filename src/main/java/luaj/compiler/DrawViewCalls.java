package luaj.compiler;

import JaldeRel.DrawView;
import JaldeRel.FloatingOverlay;
import JaldeRel.OverlayAddViewTask;

import app.crypto.LuaDrawView;

import luaj.LuaValue;

public class DrawViewCalls {

    public static DrawView toView(LuaValue v) { return LuaDrawView.toView(v); }
    public static int state() { return 1; }
    public static LuaValue drawView() { return LuaDrawView.instance; }
    public static boolean enabled() { return true; }
    public static int seed() { return 0; }
    public static FloatingOverlay overlayOf(OverlayAddViewTask task) { return task.overlay; }
}
