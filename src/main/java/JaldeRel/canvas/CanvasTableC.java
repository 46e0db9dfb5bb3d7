package JaldeRel.canvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import android.content.Context;
import android.ext.Tools;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import JaldeRel.FloatingOverlay;

import luaj.Prototype;

public class CanvasTableC {

    public static void setSize(Paint paint, float size) { paint.setTextSize(size); }
    public static void start(Context context) { FloatingOverlay.createInstance(context); }
    public static void close(ByteArrayOutputStream out) throws IOException { out.close(); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int truncateHeadSeed() { return 0; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static View inflate(int id, ViewGroup root) { return LayoutInflater.from(Tools.getContext()).inflate(id, root); }
    public static double unbox(Double value) { return value.doubleValue(); }
    public static void onFocusChange(View.OnFocusChangeListener listener, View view, boolean hasFocus) { listener.onFocusChange(view, hasFocus); }
    public static int indexOf(Integer value) { return value.intValue(); }
    public static int isVarargs(Prototype p) { return p.is_vararg; }
    public static void drawTo(Drawable drawable, Canvas canvas) { drawable.draw(canvas); }
    public static String lookup(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int keyF() { return 0; }
    public static int check() { return 1; }
    public static int level() { return 1; }
    public static int state() { return 1; }
    public static int flag() { return 0; }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
    public static int nonNegative() { return 0; }
    public static int keySeed() { return 0; }
    public static int tableIndex() { return 0; }
    public static int gate() { return 0; }
    public static int probe() { return 1; }
    public static int keyPart() { return 0; }
    public static int guard14() { return 0; }
    public static int tableSeed() { return 0; }
    public static int code() { return 0; }
    public static int guardCanvas() { return 1; }
    public static int nonNegProbe2() { return 0; }
    public static int canvasValue() { return 0; }
}
