package L.Mx;

import JaldeRel.FloatingOverlay;
import JaldeRel.OverlayUpdateViewTask;
import JaldeRel.canvas.ContextActions;
import android.app.AlertDialog;
import android.content.Context;
import android.ext.AddressItem;
import android.ext.History;
import android.ext.StateSnapshot;
import android.ext.Tools;
import android.fix.KeyedArray;
import android.graphics.drawable.Drawable;
import android.menu.MenuItemImpl;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

public class AppUtils {

    public static int appState() { return -1; }
    public static LuaValue arg(Varargs v, int i) { return v.arg(i); }
    public static LuaValue argAt(Varargs v, int i) { return v.arg(i); }
    public static int check() { return -1; }
    public static LuaTable checkTable(Varargs v, int i) { return v.checktable(i); }
    public static int codeSeed() { return 0; }
    public static Pattern compilePattern(String regex) { return Pattern.compile(regex); }
    public static int d(String tag, String msg) { return Log.d(tag, msg); }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeChars(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String extract(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flag() { return -1; }
    public static int flagBit26Start() { return 0; }
    public static int gate() { return 0; }
    public static char getAlphabeticShortcut(MenuItemImpl item) { return item.getAlphabeticShortcut(); }
    public static Drawable getDrawable(int id) { return Tools.getContext().getDrawable(id); }
    public static ViewParent getParent(View v) { return v.getParent(); }
    public static String getPath(File f) { return f.getPath(); }
    public static int getSeed() { return 0; }
    public static View getView(OverlayUpdateViewTask t) { return t.view; }
    public static int guard() { return -1; }
    public static int guardValue() { return -1; }
    public static void handle(Context c) { ContextActions.perform(c); }
    public static int indexOfKey(KeyedArray a, int key) { return a.indexOfKey(key); }
    public static int instanceFlag() { return -1; }
    public static boolean invoke(MenuItemImpl item) { return item.invoke(); }
    public static int key() { return 0; }
    public static int key17() { return 0; }
    public static int keySource() { return 0; }
    public static String keyText(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int lengthToken() { return 0; }
    public static int levelJ() { return -1; }
    public static String lookupCode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int mark() { return 0; }
    public static int mask() { return 0; }
    public static int missingAltLabelSeed() { return 0; }
    public static String mixShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static long parseValue(StateSnapshot s, String text, int flags) { return AddressItem.readOperand(s, text, flags); }
    public static int probe() { return 0; }
    public static int probeNil() { return 0; }
    public static void recordEvent(long value, String text, int count) { History.add(text, (byte) value, count); }
    public static int secretKey() { return 0; }
    public static int seed() { return 0; }
    public static void setTag(Button b, MenuItem item) { b.setTag(item); }
    public static void setView(FloatingOverlay o, View v) { o.update(v); }
    public static String shortsAt(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void show(AlertDialog d) { d.show(); }
    public static String shuffle(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceShortsAlt(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return -1; }
    public static int tableSeed() { return 0; }
    public static int token() { return 0; }
    public static int value() { return 0; }
    public static LuaTable varargsTable(Varargs v, int i) { return v.checktable(i); }
    public static void write(OutputStream o, byte[] b) throws IOException { o.write(b); }
}
