package luaj.compiler;

import android.ext.AppEntry2;
import android.ext.InputPanel;
import android.ext.Tools;
import android.graphics.drawable.Drawable;
import android.menu.SubMenuWrapper;
import android.view.SubMenu;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

public class CompilerUtils {

    public static void addTextChangedListener(TextView view, TextWatcher watcher) { view.addTextChangedListener(watcher); }
    public static StringBuilder append(StringBuilder builder, Object o) { return builder.append(o); }
    public static String asString(double[] values) { return Arrays.toString(values); }
    public static int byteAt(LuaString s, int i) { return s.luaByte(i); }
    public static int check() { return 1; }
    public static int compilerGate() { return -1; }
    public static int compilerId() { return 0; }
    public static byte[] copyOf(byte[] b, int length) { return Arrays.copyOf(b, length); }
    public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int describeAddressEnd() { return 0; }
    public static int describeAddressSeed() { return 0; }
    public static int describeAddressStart() { return 0; }
    public static int entry2Start() { return 0; }
    public static int entryAllStart() { return 0; }
    public static LuaValue first(Varargs v) { return v.arg1(); }
    public static int floatMaxSeed() { return 0; }
    public static int floatMaxStart() { return 0; }
    public static int gate() { return 1; }
    public static LuaValue get(LuaTable t, LuaString key) { return t.get(key); }
    public static int getKey() { return 0; }
    public static int getLevel() { return -1; }
    public static int getMarker() { return 0; }
    public static int getSeed() { return 0; }
    public static Object getService(Context context, String name) { return context.getSystemService(name); }
    public static int getState() { return 1; }
    public static int getToken() { return 0; }
    public static int guard() { return 1; }
    public static int guardCompiler() { return 1; }
    public static int guardUtils() { return 1; }
    public static float intBitsToFloat(int bits) { return Float.intBitsToFloat(bits); }
    public static Object invoke(Method method, Object target, Object[] args) throws IllegalAccessException, InvocationTargetException { return method.invoke(target, args); }
    public static int key() { return 0; }
    public static int key41() { return 0; }
    public static int keyCode() { return 0; }
    public static int keyQ() { return 0; }
    public static int level() { return 1; }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static int nextSeed() { return 0; }
    public static int offset() { return 0; }
    public static String pick12(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int probe() { return 1; }
    public static int readC() { return 0; }
    public static int ready() { return 1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedG() { return 0; }
    public static int shift() { return 0; }
    public static int sizeNamesGuard() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static StackTraceElement[] stackTraceOf(Thread thread) { return thread.getStackTrace(); }
    public static int state() { return -1; }
    public static int token() { return 0; }
    public static String unpack(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int utilKey() { return 0; }
    public static int utilsKey() { return 0; }
    public static SubMenu callSetHeaderIcon(SubMenuWrapper menu, Drawable icon) { return menu.setHeaderIcon(icon); }
    public static int getRegions(InputPanel panel) { return panel.getRegions(); }
    public static boolean isPersistent(AppEntry2 entry) { return entry.persistent; }
    public static void showMessage(int id, int duration) { Tools.showToast(id, duration); }
    public static void showToast(int id, int duration) { Tools.showToast(id, duration); }
}
