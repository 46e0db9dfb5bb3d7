package luaj.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.ext.Log;
import android.ext.ThreadManager;
import android.ext.Tools;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ScrollView;

import java.util.Locale;
import java.util.concurrent.locks.Lock;

import luaj.LuaValue;
import luaj.Varargs;

public class LuaHelpers {

    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static int check() { return -1; }
    public static String convert(Object o) { return String.valueOf(o); }
    public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int entry1Start() { return 0; }
    public static int errorKey() { return 0; }
    public static String extract(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flag() { return -1; }
    public static int flagBit27Seed() { return 0; }
    public static int getKey() { return 0; }
    public static int getSeed() { return 0; }
    public static Editable getText(EditText view) { return view.getText(); }
    public static int guard() { return -1; }
    public static int guardHelpers() { return -1; }
    public static int guardValue() { return -1; }
    public static int helperId() { return 0; }
    public static int helpersKey() { return 0; }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int keySource() { return 0; }
    public static int keyToken() { return 0; }
    public static Drawable loadIcon(ApplicationInfo info) { return info.loadIcon(Tools.getPackageManager()); }
    public static int logError(Throwable e) { return Log.e(e); }
    public static Handler mainHandler() { return ThreadManager.getHandler(); }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static int offsetToken() { return 0; }
    public static View onCreatePanelView(Window.Callback callback, int featureId) { return callback.onCreatePanelView(featureId); }
    public static int parseFailedEnd() { return 0; }
    public static int parseReasonSeed() { return 0; }
    public static String pathOf(Context context) { return context.getPackageCodePath(); }
    public static void printStackTrace(Throwable e) { e.printStackTrace(); }
    public static int probe() { return -1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void setDefault(Locale locale) { Locale.setDefault(locale); }
    public static void setFillViewport(ScrollView view, boolean fill) { view.setFillViewport(fill); }
    public static MenuItem setIntent(MenuItem item, Intent intent) { return item.setIntent(intent); }
    public static int shortKey() { return 0; }
    public static int signOf() { return -1; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String transform(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void unlock(Lock lock) { lock.unlock(); }
    public static String unpack(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int write(String s) { return Log.d(s); }
}
