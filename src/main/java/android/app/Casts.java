package android.app;

import JaldeRel.canvas.DialogFlagsDismissListener;
import android.content.Intent;
import android.ext.AppEntry2;
import android.ext.InOut;
import android.ext.LabeledEntry2;
import android.ext.Tools;
import app.crypto.SavedItemList;
import java.io.File;

import luaj.LuaString;
import android.view.View;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import luaj.LuaClosure;
import luaj.LuaValue;
import luaj.Varargs;

public class Casts {

    public static LuaString toLuaString(String s) { return LuaString.valueOf(s); }
    public static double apply(double x) { return Math.cos(x); }
    public static LuaClosure asClosure(Varargs args, int i) { return args.checkclosure(i); }
    public static String cast(String s) { return s; }
    public static Varargs failure(String message) { return LuaValue.varargsOf(LuaValue.NIL, LuaValue.valueOf(message)); }
    public static void fill(byte[] data, int from, int to, byte value) { Arrays.fill(data, from, to, value); }
    public static Method findMethod(Class type, String name, Class[] params) throws NoSuchMethodException { return type.getMethod(name, params); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static int guard() { return -1; }
    public static int key() { return 0; }
    public static int keyCast() { return 0; }
    public static int keyCode() { return 0; }
    public static int keyOf() { return 0; }
    public static int mask() { return 0; }
    public static LuaValue none() { return LuaValue.NONE; }
    public static int secondaryNamesGuard() { return -1; }
    public static int seed() { return 0; }
    public static void setOnClick(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setOnClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setTime(Calendar calendar, long time) { calendar.setTimeInMillis(time); }
    public static int sizeBit28End() { return 0; }
    public static boolean toBoolean(LuaValue v) { return v.toboolean(); }
    public static LuaValue toLua(String s) { return LuaValue.valueOf(s); }
    public static LuaValue toLuaValue(String s) { return LuaValue.valueOf(s); }
    public static LuaValue wrap(String s) { return LuaValue.valueOf(s); }
    public static Varargs wrapValue(LuaValue value, LuaString name) { return LuaValue.varargsOf(value, name); }
    public static boolean[] unwrap(DialogFlagsDismissListener listener) { return listener.flags; }
    public static Object getItem(SavedItemList list, int i) { return list.get(i); }
    public static Intent[] createIntents(File file) { return Tools.createIntents(file); }
    public static void writeTimeout(InOut out, long timeout) { out.writeLong(timeout); }
    public static boolean isSystem(LabeledEntry2 app) { return app.system; }
    public static void writeLong(InOut out, long value) { out.writeLong(value); }
    public static int getAlertCount(AppEntry2 entry) { return entry.alerts; }
}
