package luaj.compiler;

import JaldeRel.DrawView;
import JaldeRel.FloatingOverlay;
import JaldeRel.OverlayAddViewTask;

import app.crypto.LuaDrawView;

import luaj.LuaValue;

public class u6e5u6e2 {

    public static DrawView _۟۟۟(LuaValue v) { return LuaDrawView.toView(v); }
    public static int _۟۟۠() { return 1; }
    public static LuaValue _۟ۢۢ() { return LuaDrawView.instance; }
    public static boolean _۟ۤۦ() { return true; }
    public static int _۟ۤۧ() { return 0; }
    public static FloatingOverlay _۟ۤۨ(OverlayAddViewTask task) { return task.overlay; }
    public static int _ۣ۟ۨ() { return 0; }
    public static int _ۣۣ۟() { return 0; }
}
