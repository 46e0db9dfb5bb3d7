package android.ext;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ActionMode;
import android.view.Window;
import android.widget.ImageView;
import app.crypto.SavedItemList;
import java.io.File;
import java.util.List;
import luaj.LuaValue;
import luaj.lib.LibFunction;
import np.LongKeyedSparseMap;

public class ExtHelper {

    public static int altKey() { return 0; }
    public static int check() { return 1; }
    public static int checkExt() { return 1; }
    public static String decodeKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShortsB(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int extFlag() { return 1; }
    public static int extState() { return 1; }
    public static String fetch(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int gate() { return 1; }
    public static String getParent(File file) { return file.getParent(); }
    public static String getPath(File file) { return file.getPath(); }
    public static int getSdkInt() { return Build.VERSION.SDK_INT; }
    public static int getValue() { return 0; }
    public static int guard() { return 1; }
    public static int guard3() { return 1; }
    public static int hashOf(String s) { return s.hashCode(); }
    public static int hashString(String s) { return s.hashCode(); }
    public static int hashText(String s) { return s.hashCode(); }
    public static int internalHash(String s) { return s.hashCode(); }
    public static LuaValue invokeOne(LibFunction function, LuaValue arg) { return function.call(arg); }
    public static boolean isChecked(SavedItemList list, int i) { return list.isChecked(i); }
    public static int key() { return 0; }
    public static int key1() { return 0; }
    public static int keyCode(String s) { return s.hashCode(); }
    public static int keyE() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySeed2() { return 0; }
    public static int level() { return 1; }
    public static String methodName(StackTraceElement element) { return element.getMethodName(); }
    public static int nonNegProbe() { return 1; }
    public static int prepare(String s) { return s.hashCode(); }
    public static int probe() { return 1; }
    public static List queryIntentActivities(PackageManager manager, ComponentName caller, Intent[] specifics, Intent intent, int flags) { return manager.queryIntentActivityOptions(caller, specifics, intent, flags); }
    public static String rangeOf(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int rawKey() { return 0; }
    public static void release(FloatingActionMode mode) { mode.hide(); }
    public static int salt() { return 1; }
    public static int sdkInt() { return -1; }
    public static int seed() { return 0; }
    public static int seedD() { return 0; }
    public static void setAlphaLegacy(ImageView view, int alpha) { view.setAlpha(alpha); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback modeCallback, int type) { return callback.onWindowStartingActionMode(modeCallback, type); }
    public static int state() { return 1; }
    public static int stringKey3(String s) { return s.hashCode(); }
    public static Object valueOf(LongKeyedSparseMap map, int index) { return map.valueAt(index); }
    public static int writerCount() { return -1; }
}
