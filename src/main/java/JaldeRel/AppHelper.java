package JaldeRel;

import android.app.AlertDialog;
import android.content.Context;
import android.ext.ParsedValue;
import android.ext.ThreadManager;
import android.ext.Tools;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import java.io.OutputStream;
import java.util.ArrayList;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.compiler.InstructionEmitter;

public class AppHelper {

    public static String actionData() { return ""; }
    public static void addView(ViewGroup g, View v) { g.addView(v); }
    public static Context appContext() { return Tools.getContext(); }
    public static StringBuffer append(StringBuffer b, int i) { return b.append(i); }
    public static StringBuffer appendChar(StringBuffer b, int c) { return b.append((char) c); }
    public static StringBuffer appendInt(StringBuffer b, int i) { return b.append(i); }
    public static void apply(Canvas c, Matrix m) { c.setMatrix(m); }
    public static int check() { return 0; }
    public static String className(Object o) { return o.getClass().getName(); }
    public static int color(int r, int g, int b) { return Color.rgb(r, g, b); }
    public static Context currentContext() { return Tools.currentContext(); }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static Bitmap decodeResource(String path, BitmapFactory.Options options) { return BitmapFactory.decodeFile(path, options); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static Context defaultContext() { return Tools.getContext(); }
    public static void emitSetList(InstructionEmitter s, int base, int count, int toStore) { s.setlist(base, count, toStore); }
    public static void execute(Runnable r) { ThreadManager.post(r); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static Context getContext() { return Tools.getContext(); }
    public static Paint getCurrent() { return DrawTool.paint; }
    public static int getKey() { return 0; }
    public static int getState() { return 0; }
    public static int getToken() { return 0; }
    public static int getType(WindowManager.LayoutParams p) { return p.type; }
    public static int guard() { return -1; }
    public static int guard12() { return -1; }
    public static int guardAppHelper() { return -1; }
    public static int hash() { return 0; }
    public static int hashOf(OutputStream o) { return o.hashCode(); }
    public static int helperState() { return 0; }
    public static int isDisabledCount() { return 0; }
    public static int key() { return 0; }
    public static int key21() { return 0; }
    public static int keyA() { return 0; }
    public static int keyPart() { return 0; }
    public static String lookupShort(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static int offset() { return 0; }
    public static void post(Runnable r) { ThreadManager.post(r); }
    public static int primarySeed() { return 0; }
    public static int probe() { return -1; }
    public static int probeA() { return -1; }
    public static void putField(LuaTable t, LuaValue k, LuaValue v) { t.set(k, v); }
    public static long rangeLow(ParsedValue v) { return v.low; }
    public static void runOnUiThread(Runnable r) { ThreadManager.run(r); }
    public static int salt() { return 0; }
    public static int secondarySeed() { return 0; }
    public static int secondMarker() { return 0; }
    public static int seed() { return 0; }
    public static int seedC() { return 0; }
    public static void setEntry(LuaTable t, LuaValue k, LuaValue v) { t.rawset(k, v); }
    public static AlertDialog.Builder setTitle(AlertDialog.Builder b, CharSequence title) { return b.setTitle(title); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stamp() { return 0; }
    public static int state() { return -1; }
    public static Object[] toArray(ArrayList list, Object[] a) { return list.toArray(a); }
    public static int token() { return 0; }
}
