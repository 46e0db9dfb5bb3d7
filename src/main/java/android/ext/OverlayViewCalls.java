package android.ext;

import JaldeRel.DrawView;
import JaldeRel.canvas.DialogRunnable;
import android.graphics.Matrix;
import android.view.View;
import android.view.WindowManager;
import luaj.LuaFunction;
import luaj.LuaValue;

public class OverlayViewCalls {

    public static int seed() { return 0; }
    public static void postScale(Matrix matrix, float sx, float sy) { matrix.postScale(sx, sy); }
    public static int flag() { return -1; }
    public static boolean[] flagsOf(DialogRunnable runnable) { return runnable.flags; }
    public static LuaValue get(LuaValue table, String key) { return table.get(key); }
    public static void setDrawFunction(DrawView view, LuaFunction function) { view.setDrawFunction(function); }
    public static void removeView(WindowManager manager, View view) { manager.removeView(view); }
}
