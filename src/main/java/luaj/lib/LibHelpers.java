package luaj.lib;

import android.app.Activity;
import android.ext.Config;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.Log;
import android.ext.TimeJump;
import android.ext.Tools;
import android.fix.KeyedArray;
import android.internal.ActivityTracker;
import np.LongKeyedSparseMap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.widget.TextView;

import java.util.Hashtable;

import luaj.Buffer;
import luaj.LuaValue;

public class LibHelpers {

    public static AlertDialog.Builder addButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static Buffer appendByte(Buffer buffer, byte b) { return buffer.append(b); }
    public static int check() { return 1; }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeChars(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShortText(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static AlertDialog.Builder dialogBuilder(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static String fetchKeyed(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flag() { return 1; }
    public static Drawable[] getRelativeDrawables(TextView view) { return view.getCompoundDrawablesRelative(); }
    public static int getSeed() { return 0; }
    public static int getState() { return 1; }
    public static int guard() { return 1; }
    public static int keyOf() { return 0; }
    public static String keyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int keySeed() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String keyText(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int level() { return 1; }
    public static int libGuard() { return 1; }
    public static StrictMode.ThreadPolicy.Builder permitAll(StrictMode.ThreadPolicy.Builder builder) { return builder.permitAll(); }
    public static String pick6(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void printStackTrace(Throwable e) { e.printStackTrace(); }
    public static Object put(Object t, Object k, Object v) { return ((Hashtable) t).put(k, v); }
    public static void raise(RuntimeException e) { throw e; }
    public static int resolveId(int id) { return id; }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static void setPaintStyle(Paint paint, Paint.Style style) { paint.setStyle(style); }
    public static void setText(TextView view, CharSequence text) { view.setText(text); }
    public static Typeface setTypeface(Paint paint, Typeface typeface) { return paint.setTypeface(typeface); }
    public static void setValue(Paint paint, int color) { paint.setColor(color); }
    public static void showChooser(Config.Option option) { option.show(); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return 1; }
    public static String text(LuaValue v) { return v.tojstring(); }
    public static AlertDialog.Builder toDialog(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static int token() { return 0; }
    public static KeyedArray<CharSequence> buildFlags(int type) { return AddressItem.buildFlags(type); }
    public static LongKeyedSparseMap<?> cloneOf(LongKeyedSparseMap<?> map) { return map.copy(); }
    public static int color(int id) { return Tools.getContext().getColor(id); }
    public static Activity getActivity() { return ActivityTracker.currentActivity(); }
    public static String getName(AppEntry2 entry) { return entry.processName; }
    public static String getPackageName(AppEntry2 entry) { return entry.packageName; }
    public static int log(String message, Throwable e) { return Log.w(message, e); }
    public static int logError(Throwable e) { return Log.e(e); }
    public static int logError(String message, Throwable e) { return Log.e(message, e); }
    public static int logThrowable(Throwable e) { return Log.e(e); }
    public static String packageName(AppEntry2 entry) { return entry.packageName; }
    public static int printError(Throwable e) { return Log.e(e); }
    public static int report(Throwable e) { return Log.e(e); }
    public static int report(String message, Throwable e) { return Log.e(message, e); }
    public static int reportError(String message, Throwable e) { return Log.e(message, e); }
    public static void timeJump(long time) { TimeJump.onTimeJump(time); }
    public static void toast(CharSequence text) { Tools.showToast(text); }
}
