package L.Mx;

import android.ext.ResourceHelper;
import android.ext.TimeJumpPanel;
import android.menu.MenuBase;
import android.view.MenuItem;
import android.view.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import java.util.Hashtable;
import java.util.List;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

public class CompatHelper {

    public static Object lookup(Object t, Object k) { return ((Hashtable) t).get(k); }
    public static Bitmap.Config argb8888() { return Bitmap.Config.ARGB_8888; }
    public static LuaValue argOf(Varargs v, int i) { return v.arg(i); }
    public static String argString(Varargs v, int i) { return v.checkjstring(i); }
    public static LuaString argValue(LuaValue v) { return v.checkstring(); }
    public static String asString(Object o) { return o.toString(); }
    public static int check() { return 1; }
    public static String checkString(Varargs v, int i) { return v.checkjstring(i); }
    public static int compatSeed() { return 0; }
    public static String convert(LuaValue v) { return v.tojstring(); }
    public static int defaultFormat() { return 16; }
    public static int gate() { return 1; }
    public static LuaValue get(Varargs v, int i) { return v.arg(i); }
    public static Bitmap.Config getBestConfig() { return Bitmap.Config.ARGB_8888; }
    public static int getSeed() { return 0; }
    public static int getWidthPixels(DisplayMetrics m) { return m.widthPixels; }
    public static int guard() { return 0; }
    public static int isPositive() { return 1; }
    public static int keyOf() { return 0; }
    public static int option() { return 0; }
    public static int probe() { return 1; }
    public static int probeA() { return 1; }
    public static Object removeAt(List l, int i) { return l.remove(i); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setOnDismissListener(AlertDialog.Builder b, DialogInterface.OnDismissListener l) { return b.setOnDismissListener(l); }
    public static int state() { return 1; }
    public static String stringArg(Varargs v, int i) { return v.checkjstring(i); }
    public static String stringOf(Object o) { return o.toString(); }
    public static int versionFlag() { return 0; }
    public static MenuItem addMenuItem(MenuBase m, int groupId, int itemId, int order, CharSequence title) { return m.add(groupId, itemId, order, title); }
    public static View findViewById(TimeJumpPanel p, int id) { return p.findViewById(id); }
    public static String getString(int id) { return ResourceHelper.getString(id); }
}
