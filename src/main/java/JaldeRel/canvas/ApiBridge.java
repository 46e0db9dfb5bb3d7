package JaldeRel.canvas;

import android.ext.AppEntry2;
import android.ext.LabeledEntry2;
import android.ext.ParserNumbers;
import android.ext.WindowCallbackWrapper;
import android.view.ActionMode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import luaj.LuaValue;

public class ApiBridge {

    public static int check() { return -1; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int truncateTypeEnd() { return 0; }
    public static String formatLong(long value) { return Long.toString(value); }
    public static int entryAllEnd() { return 0; }
    public static long delta(long value) { return Math.abs(value); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int seed() { return 0; }
    public static void setWeight(LinearLayout layout, float weightSum) { layout.setWeightSum(weightSum); }
    public static ByteBuffer setByteOrder(ByteBuffer buffer, ByteOrder order) { return buffer.order(order); }
    public static int guardValue() { return -1; }
    public static double abs(double value) { return Math.abs(value); }
    public static String replaceChar(String text, char from, char to) { return text.replace(from, to); }
    public static Window getWindow(AlertDialog dialog) { return dialog.getWindow(); }
    public static boolean onPreparePanel(Window.Callback callback, int featureId, View view, Menu menu) { return callback.onPreparePanel(featureId, view, menu); }
    public static int keySeed() { return 0; }
    public static int salt() { return 0; }
    public static String decodeArgs(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static StringBuffer append(StringBuffer sb, double value) { return sb.append(value); }
    public static String asString(LuaValue value) { return value.checkjstring(); }
    public static LuaValue call(LuaValue function, LuaValue arg) { return function.call(arg); }
    public static String pickShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShortsD(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int level() { return -1; }
    public static int getSeed() { return 0; }
    public static int getSalt() { return 0; }
    public static int keyPart() { return 0; }
    public static int state() { return 0; }
    public static int mode() { return 0; }
    public static int guard() { return -1; }
    public static int seedValue() { return 0; }
    public static int token() { return 0; }
    public static int checkApi() { return -1; }
    public static int keyOf() { return 0; }
    public static int bridgeGuard() { return -1; }
    public static int getBridgeId() { return 0; }
    public static int gate() { return -1; }
    public static int keyBase() { return 0; }
    public static int keyMask() { return 0; }
    public static int key21() { return 0; }
    public static int probeSize() { return 0; }
    public static int code() { return 0; }
    public static int key() { return 0; }
    public static int seedB() { return 0; }
    public static ActionMode startActionModeFallback(WindowCallbackWrapper wrapper, ActionMode.Callback callback) { return wrapper.onWindowStartingActionMode(callback); }
    public static long[] parseLongs(String text, long max) { return ParserNumbers.parseLongs(text, max); }
    public static boolean isPersistent(LabeledEntry2 app) { return app.persistent; }
    public static int getValue(AppEntry2 entry) { return entry.getValue(); }
}
