package android.menu;

import JaldeRel.MediaUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import luaj.LuaValue;

public class _u6e4u6e7u6e1 {

    public static int _۟() { return -1; }
    public static int[] _۟ۤۨ(Context context) { return MediaUtils.getDisplaySize(context); }
    public static void _۟ۦ۠(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static void _ۣ۟ۦ(Canvas canvas, String text, float x, float y, Paint paint) { canvas.drawText(text, x, y, paint); }
}
