package android.internal;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.ext.AppEntry2;
import android.ext.InputPanel;
import android.ext.Tools;
import android.menu.MenuBase;
import android.net.Uri;
import android.util.Log;
import android.view.SubMenu;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;

public class AppHelperUtils {

    public static SubMenu addSubMenuItem(MenuBase menu, int groupId, int itemId, int order, CharSequence title) { return menu.addSubMenu(groupId, itemId, order, title); }
    public static int altKeySeed() { return 0; }
    public static StringBuilder appendBoolean(StringBuilder sb, boolean b) { return sb.append(b); }
    public static StringBuilder appendNumber(StringBuilder sb, Object value) { return sb.append(value); }
    public static void apply(SharedPreferences.Editor editor) { editor.apply(); }
    public static int check() { return 1; }
    public static Class classFor(String name) throws ClassNotFoundException { return Class.forName(name); }
    public static int[] copyOf(int[] array, int length) { return Arrays.copyOf(array, length); }
    public static int d(String tag, String msg, Throwable tr) { return Log.d(tag, msg, tr); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String defaultList() { return ""; }
    public static String describe(IOException e) { return e.toString(); }
    public static void dispatchShow(DialogInterface.OnShowListener listener, DialogInterface dialog) { listener.onShow(dialog); }
    public static String encode(String s) { return Uri.encode(s); }
    public static int entry4Start() { return 0; }
    public static int entry64Start() { return 0; }
    public static String errorString(IOException e) { return e.toString(); }
    public static int gate() { return 1; }
    public static int getPriority(AppEntry2 entry) { return entry.priority; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getSelection(InputPanel panel) { return panel.getTypeFlags(); }
    public static int[] grow(int[] array, int length) { return Arrays.copyOf(array, length); }
    public static int guard() { return 1; }
    public static int guardAppHelperUtils() { return 1; }
    public static int i(String tag, String msg) { return Log.i(tag, msg); }
    public static LuaValue iteratorValue(LuaTable.Iterator it) { return it.value(); }
    public static int key() { return 0; }
    public static int key4() { return 0; }
    public static int key5() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySeed2() { return 0; }
    public static int keySeed3() { return 0; }
    public static int keySource() { return 0; }
    public static int level() { return 1; }
    public static CharSequence loadLabel(ResolveInfo info, PackageManager pm) { return info.loadLabel(pm); }
    public static void log(LuaValue v) { android.ext.Log.i(v.tojstring()); }
    public static View makeTitle(int resId) { return Tools.showWarningDrawable(resId); }
    public static int mark() { return 1; }
    public static String message(IOException e) { return e.getMessage(); }
    public static String normalize(String s) { return s.trim(); }
    public static int probe() { return 1; }
    public static int probeUtil() { return 1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int size(List list) { return list.size(); }
    public static int sizeOf(ArrayList list) { return list.size(); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return 1; }
    public static LuaString toLuaString(LuaValue v) { return v.strvalue(); }
    public static int utilSeed() { return 0; }
    public static int utilState() { return 1; }
    public static LuaValue value(LuaTable.Iterator it) { return it.value(); }
    public static LuaValue valueOf(LuaTable.Iterator it) { return it.value(); }
    public static View wrap(View view) { return Tools.wrapView(view); }
}
