package JaldeRel.socket;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;

import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.InputPanel;
import android.ext.Log;
import android.ext.MemoryHistory$HistoryItem;
import android.ext.Tools;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import JaldeRel.FloatingOverlay;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

public class SocketUtils {

    public static boolean clipCanvas(Canvas canvas, Rect rect) { return canvas.clipRect(rect); }
    public static int getHeightPixels(DisplayMetrics metrics) { return metrics.heightPixels; }
    public static int check() { return 1; }
    public static float ratio() { return FloatingOverlay.getAlphaValue(); }
    public static int headerSize() { return Long.BYTES; }
    public static String formatNumber(long value, int type) { return Long.toString(value); }
    public static void put(SparseIntArray array, int key, int value) { array.put(key, value); }
    public static CharSequence typeOf(AddressItem item) { return item.getTypeName(); }
    public static int getUid(AppEntry2 entry) { return entry.uid; }
    public static int state() { return -1; }
    public static void log(String text) { Log.i(text); }
    public static void flush(OutputStream out) throws IOException { out.flush(); }
    public static int seed() { return 0; }
    public static void setMax(ProgressBar bar, int max) { bar.setMax(max); }
    public static void performClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static void finish() { Tools.refresh(); }
    public static void setBackgroundColor(View view, int color) { view.setBackgroundColor(color); }
    public static CharSequence describe(MemoryHistory$HistoryItem item) { return item.toCharSequence(); }
    public static String describe(Throwable t) { return t.toString(); }
    public static void dispatchClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static void setFastScrollEnabled(ListView list, boolean enabled) { list.setFastScrollEnabled(enabled); }
    public static String[] split(String text, String separator) { return text.split(separator); }
    public static double[] copyOf(double[] array, int length) { return Arrays.copyOf(array, length); }
    public static String[] splitBy(String text, String separator) { return text.split(separator); }
    public static String[] listOf(AssetManager assets) { return assets.getLocales(); }
    public static boolean find(Matcher matcher) { return matcher.find(); }
    public static int w(String tag, String msg, Throwable t) { return android.util.Log.w(tag, msg, t); }
    public static int key() { return 0; }
    public static LuaValue key(LuaTable.Iterator iterator) { return iterator.key(); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getTypeFlags(InputPanel panel) { return panel.getTypeFlags(); }
    public static void setTypeface(TextView view, Typeface typeface) { view.setTypeface(typeface); }
    public static void notifyDone() { Tools.refresh(); }
    public static int salt() { return 0; }
    public static LuaValue iteratorKey(LuaTable.Iterator iterator) { return iterator.key(); }
    public static LuaValue none() { return LuaValue.NONE; }
    public static LuaValue nextKey(LuaTable.Iterator iterator) { return iterator.key(); }
    public static LuaValue failure() { return LuaValue.FALSE; }
    public static boolean isValidKey(LuaValue key) { return !key.isnil(); }
    public static Varargs wrap(Varargs varargs) { return varargs.eval(); }
    public static int getKey() { return 0; }
    public static int flag() { return 0; }
    public static int guard() { return 1; }
    public static int keySource() { return 0; }
    public static int mask() { return 0; }
    public static int tableKey() { return 0; }
    public static int gate() { return 1; }
    public static int extraSeed() { return 0; }
    public static int checkGate() { return 0; }
    public static int shift() { return 0; }
    public static int levelH() { return 0; }
    public static int gateKey() { return 0; }
    public static int seedA() { return 0; }
}
