package android.menu;

import JaldeRel.MediaUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import luaj.LuaValue;

public class DrawTextCalls {

    public static int flag() { return -1; }
    public static int[] getDisplaySize(Context context) { return MediaUtils.getDisplaySize(context); }
    public static void set(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static void drawText(Canvas canvas, String text, float x, float y, Paint paint) { canvas.drawText(text, x, y, paint); }
}
