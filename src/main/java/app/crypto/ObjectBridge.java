package app.crypto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.ext.AppEntry2;
import android.ext.FloatingActionMode;
import android.ext.LongClickListAdapter;
import android.ext.Tools;
import android.fix.KeyedArray;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import luaj.Globals;
import luaj.LuaValue;

public class ObjectBridge {

    public static String asString(CharSequence text) { return text.toString(); }
    public static String asText(String text) { return String.valueOf(text); }
    public static int base() { return 0; }
    public static int bridgeCheck() { return 1; }
    public static int bridgeSeed() { return 0; }
    public static int check() { return 1; }
    public static boolean checkValue(LuaValue v) { return v.isnil(); }
    public static void close(InputStream in) throws IOException { in.close(); }
    public static void closeDialog(AlertDialog dialog) { dialog.dismiss(); }
    public static void closeQuietly(InputStream in) throws IOException { in.close(); }
    public static void closeStream(InputStream in) throws IOException { in.close(); }
    public static Class<?> componentType(Class<?> type) { return type.getComponentType(); }
    public static Matrix convert(LuaValue v) { return new Matrix(); }
    public static void dismiss(DialogInterface dialog) { dialog.dismiss(); }
    public static void dispatch(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static void dispatchClick(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static boolean dispatchPopulateAccessibilityEvent(Window.Callback callback, AccessibilityEvent event) { return callback.dispatchPopulateAccessibilityEvent(event); }
    public static byte[] emptyBytes() { return ArrayUtils.EMPTY_BYTES; }
    public static int entry32Seed() { return 0; }
    public static int flagBit29Seed() { return 0; }
    public static int gate() { return 1; }
    public static ApplicationInfo getApplicationInfo(String packageName) throws PackageManager.NameNotFoundException { return Tools.getPackageManager().getApplicationInfo(packageName, 0); }
    public static int getColor() { return AppEntry2.COLOR_LIGHT_GREEN; }
    public static Context getContext() { return Tools.getContext(); }
    public static int getHint() { return 0; }
    public static SharedPreferences getInstance() { return Tools.getPreferences(); }
    public static long getItemId(LongClickListAdapter adapter, int position) { return adapter.getItemId(position); }
    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getStatus() { return 1; }
    public static int getToken() { return 0; }
    public static Uri getUri(String text) { return Uri.parse(text); }
    public static int guard() { return 1; }
    public static int guardBridge() { return 1; }
    public static boolean isBlocked() { return false; }
    public static boolean isCompact() { return false; }
    public static boolean isNil(LuaValue v) { return v.isnil(); }
    public static boolean isNumber(LuaValue v) { return v.isnumber(); }
    public static boolean isTrue(LuaValue v) { return v.toboolean(); }
    public static int key() { return 0; }
    public static int key24() { return 0; }
    public static int key25() { return 0; }
    public static int keyBase() { return 0; }
    public static int keyObj() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int level() { return 1; }
    public static int levelF() { return 1; }
    public static String[] localeTags() { return Tools.getContext().getAssets().getLocales(); }
    public static long longValue(LuaValue v) { return v.tolong(); }
    public static Context mainContext() { return Tools.getContext(); }
    public static int mark() { return 1; }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static void notifyDestroyed(ActionMode.Callback callback, FloatingActionMode mode) { callback.onDestroyActionMode(mode); }
    public static int offset() { return 0; }
    public static void onAttachedToWindow(Window.Callback callback) { callback.onAttachedToWindow(); }
    public static SharedPreferences preferences() { return Tools.getPreferences(); }
    public static SharedPreferences prefs() { return Tools.getPreferences(); }
    public static String prepare(String text) { return String.valueOf(text); }
    public static int probe() { return 1; }
    public static int ready() { return 1; }
    public static void release(DialogInterface dialog) { dialog.dismiss(); }
    public static void runLater(Toast toast) { toast.show(); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedKey() { return 0; }
    public static void setOnScrollListener(ListView view, AbsListView.OnScrollListener listener) { view.setOnScrollListener(listener); }
    public static int shift() { return 0; }
    public static void show(String text) { Tools.showToast(text); }
    public static void start(Intent intent) { Tools.getContext().startActivity(intent); }
    public static int state() { return 1; }
    public static String stringOf(Object o) { return String.valueOf(o); }
    public static boolean test(LuaValue v) { return v.isnil(); }
    public static CharSequence toCharSequence(String text) { return text; }
    public static Globals toGlobals(LuaValue env) { return (Globals) env.checktable(); }
    public static int token() { return 0; }
    public static long toLong(LuaValue v) { return v.tolong(); }
    public static Typeface toTypeface(LuaValue v) { return Typeface.create(v.tojstring(), Typeface.NORMAL); }
    public static int truncateNewEnd() { return 0; }
    public static int value() { return 0; }
    public static Object valueAt(KeyedArray array, int index) { return array.valueAt(index); }
    public static String wrap(String s) { return String.valueOf(s); }
}
