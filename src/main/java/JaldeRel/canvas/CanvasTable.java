package JaldeRel.canvas;

import android.ext.Log;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextWatcher;

public class CanvasTable {

    public static void process(Message message) { message.sendToTarget(); }
    public static void draw(Drawable drawable, Canvas canvas) { drawable.draw(canvas); }
    public static int check() { return 0; }
    public static void setAlpha(Paint paint, int alpha) { paint.setAlpha(alpha); }
    public static void configure(TextWatcher watcher, CharSequence text, int start, int before, int count) { watcher.onTextChanged(text, start, before, count); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String tag() { return Log.TAG; }
    public static int seed() { return 0; }
    public static int state() { return 1; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int marker() { return 0; }
    public static int secondMarker() { return 0; }
    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int guard() { return 1; }
    public static int gate() { return 1; }
}
