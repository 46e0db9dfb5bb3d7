package app.crypto;

import JaldeRel.canvas.DialogCancelClickListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.ext.InputPanel;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;

import luaj.LuaValue;

public class GuardedCalls {

    public static String decode(byte[] data, Object key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeText(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decrypt(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flag() { return -1; }
    public static int flagBit29Start() { return 0; }
    public static int floatMinEnd() { return 0; }
    public static long getAddress(InputPanel panel, int index) { return panel.getAddress(index); }
    public static boolean getBoolean(SharedPreferences prefs, String key, boolean def) { return prefs.getBoolean(key, def); }
    public static int getMarker() { return 0; }
    public static int getMode() { return -1; }
    public static String getString(SharedPreferences prefs, String key, String def) { return prefs.getString(key, def); }
    public static int getToken() { return 0; }
    public static int getType(InputPanel panel) { return panel.getSystem(); }
    public static String guard(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int guard() { return -1; }
    public static String guardedLookup(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int guardNp() { return -1; }
    public static String hex(int width, long value) { return String.format("%0" + width + "X", value); }
    public static boolean isDirectory(ZipEntry entry) { return entry.isDirectory(); }
    public static boolean isOk() { return Looper.getMainLooper().isCurrentThread(); }
    public static boolean isTable(LuaValue v) { return v.istable(); }
    public static int key() { return 0; }
    public static String keyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int keySeed() { return 0; }
    public static int keySeed2() { return 0; }
    public static int keySource() { return 0; }
    public static DialogInterface.OnClickListener listener() { return DialogCancelClickListener.INSTANCE; }
    public static String mixBytes(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String pick9(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean postDelayed(Handler handler, Runnable task, long delay) { return handler.postDelayed(task, delay); }
    public static int probe() { return -1; }
    public static int putEntryGuard() { return 1; }
    public static void removeView(ViewGroup group) { group.removeAllViews(); }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setItems(AlertDialog.Builder builder, CharSequence[] items, int checked, DialogInterface.OnClickListener listener) { return builder.setSingleChoiceItems(items, checked, listener); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return -1; }
    public static String textOf(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int token() { return 0; }
    public static String unpack(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String wrap(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
