package android.ext;

import JaldeRel.DrawView;
import JaldeRel.canvas.DialogRunnable;
import android.graphics.Matrix;
import android.view.View;
import android.view.WindowManager;
import luaj.LuaFunction;
import luaj.LuaValue;

public class _u6e4u6e1u6e2 {

    public static int _۟۠() { return 0; }
    public static void _۟۠ۢ(Matrix matrix, float sx, float sy) { matrix.postScale(sx, sy); }
    public static int _۟ۡ۠() { return 0; }
    public static int _۟ۡۢ() { return -1; }
    public static boolean[] _۟ۡۤ(DialogRunnable runnable) { return runnable.flags; }
    public static int _۟ۤۦ() { return 0; }
    public static int _۟ۤۧ() { return 0; }
    public static LuaValue _۟ۥۡ(LuaValue table, String key) { return table.get(key); }
    public static int _۟ۥۢ() { return 0; }
    public static void _۟ۦ(DrawView view, LuaFunction function) { view.setDrawFunction(function); }
    public static void _ۣ۟۟(WindowManager manager, View view) { manager.removeView(view); }
}
