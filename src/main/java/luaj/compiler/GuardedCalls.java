package luaj.compiler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.ext.InOut;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

public class GuardedCalls {

    public static void addTextChangedListener(TextView view, TextWatcher watcher) { view.addTextChangedListener(watcher); }
    public static StringBuilder appendInt(StringBuilder builder, int i) { return builder.append(i); }
    public static int check() { return 0; }
    public static int count() { return 0; }
    public static boolean dispatchGenericMotionEvent(Window.Callback callback, MotionEvent event) { return callback.dispatchGenericMotionEvent(event); }
    public static LuaValue finish(Varargs args) { return args.arg1(); }
    public static LuaValue firstArg(Varargs args) { return args.arg1(); }
    public static String formatSize(Context context, long size) { return Formatter.formatFileSize(context, size); }
    public static int gate() { return -1; }
    public static Object get(ArrayList<?> list, int i) { return list.get(i); }
    public static int getCount() { return -1; }
    public static Object getElement(ArrayList<?> list, int i) { return list.get(i); }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int index() { return 0; }
    public static Object invoke(Method method, Object target, Object[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException { return method.invoke(target, args); }
    public static int isGuardOk() { return 0; }
    public static boolean isNumber(LuaValue v) { return v.islong(); }
    public static int key() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyR() { return 0; }
    public static int keySeed() { return 0; }
    public static int level() { return -1; }
    public static int luaByte(LuaString s, int i) { return s.luaByte(i); }
    public static int mask() { return 0; }
    public static void onActionModeFinished(Window.Callback callback, ActionMode mode) { callback.onActionModeFinished(mode); }
    public static PackageManager packageManagerOf(Context context) { return context.getPackageManager(); }
    public static int primarySeed() { return 0; }
    public static int probe() { return -1; }
    public static int salt() { return 0; }
    public static int secondarySeed() { return 0; }
    public static int seed() { return 0; }
    public static int state() { return 0; }
    public static int stateValue() { return 0; }
    public static LuaValue toValue(Varargs args) { return args.arg1(); }
    public static int token() { return 0; }
    public static void writeByte(InOut out, byte b) { out.writeByte(b); }
}
