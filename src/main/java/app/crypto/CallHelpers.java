package app.crypto;

import android.app.AlertDialog;
import android.content.Intent;
import android.ext.AddressItem;
import android.ext.CrashLogWriter;
import android.ext.Log;
import android.ext.ThreadManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.PrintStream;

import luaj.Globals;
import luaj.LuaValue;
import luaj.Varargs;

public class CallHelpers {

    public static double argDouble(Varargs args, int i) { return args.checkdouble(i); }
    public static int argSuffix(LuaValue v) { return v.length(); }
    public static CharSequence build(SpannableStringBuilder builder) { return SpannableString.valueOf(builder); }
    public static int callFlag() { return 1; }
    public static int check() { return 1; }
    public static double checkDouble(Varargs args, int i) { return args.checkdouble(i); }
    public static int code() { return 0; }
    public static long dataOf(AddressItem item) { return item.extra; }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decrypt(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String describe(Globals globals) { return globals.tojstring(); }
    public static int gate() { return 1; }
    public static int gateValue() { return 1; }
    public static long getExtra(AddressItem item) { return item.extra; }
    public static InputStream getInputStream(Process process) { return process.getInputStream(); }
    public static int getSeed() { return 0; }
    public static int guardValue() { return 1; }
    public static int helpersState() { return 1; }
    public static Drawable iconOf(MenuItem item) { return item.getIcon(); }
    public static void invalidate(TextView view) { view.invalidate(); }
    public static boolean isString(LuaValue v) { return v.isstring(); }
    public static int key() { return 0; }
    public static int keyC() { return 0; }
    public static int keyD() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String keyText(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int level() { return 1; }
    public static ListView listView(AlertDialog dialog) { return dialog.getListView(); }
    public static int log(String text) { return Log.d(text); }
    public static String lookupKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static String mixShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int parseReasonStart() { return 0; }
    public static String pick4(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void post(Runnable task) { ThreadManager.post(task); }
    public static Intent putExtra(Intent intent, String name, String value) { return intent.putExtra(name, value); }
    public static String resolve(String template, String target, Object extra, String value) { return template.replace(target, value); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return 1; }
    public static PrintStream stdout(Globals globals) { return globals.STDOUT; }
    public static int tableKey() { return 0; }
    public static String tojstring(LuaValue v) { return v.tojstring(); }
    public static int token() { return 0; }
    public static String toStr(LuaValue v) { return v.tojstring(); }
    public static String toText(LuaValue v) { return v.tojstring(); }
    public static String transform(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String unpackKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int warn(String text) { return Log.w(text); }
    public static LuaValue wrap(Globals globals) { return globals.checktable(); }
    public static String wrapCall(LuaValue v) { return v.tojstring(); }
    public static boolean write(CrashLogWriter writer, String text) { return CrashLogWriter.write(writer, text); }
}
