package android.app;

import android.content.Context;
import android.content.res.Resources;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.HotPoint;
import android.ext.Log;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.menu.MenuItemImpl;
import android.view.Window;
import android.view.WindowManager;
import java.math.BigInteger;
import java.util.ArrayList;
import luaj.LuaValue;
import luaj.lib.TwoArgFunction;

public class ResourceDecoder {

    public static StringBuilder appendScaled(StringBuilder builder, double value) { return builder.append(value); }
    public static LuaValue apply(TwoArgFunction function, LuaValue a, LuaValue b) { return function.call(a, b); }
    public static int bias() { return 0; }
    public static int check() { return -1; }
    public static Drawable decode(Bitmap bitmap) { return new BitmapDrawable(bitmap); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int decodeShorts(short[] table, int start, int end, int key) { return 0; }
    public static String decrypt(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int gate() { return -1; }
    public static WindowManager.LayoutParams getAttributes(Window window) { return window.getAttributes(); }
    public static int getCount() { return -1; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getSize() { return -1; }
    public static int getVisibility(HotPoint point) { return point.getVisibility(); }
    public static int guard() { return -1; }
    public static boolean isStored(AppEntry2 entry) { return entry.stored; }
    public static int key() { return 0; }
    public static int keyR() { return 0; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int levelE() { return -1; }
    public static void log(String message, Throwable e) { Log.w(message, e); }
    public static void logError(String message, Throwable e) { Log.e(message, e); }
    public static String nextLabel() { return ""; }
    public static int offset() { return 0; }
    public static int probeA() { return -1; }
    public static int probeC() { return 0; }
    public static String readShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void report(String message, Throwable e) { Log.report(message, e); }
    public static Resources resourcesOf(Context context) { return context.getResources(); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedF() { return 0; }
    public static void setEnabled(MenuItemImpl item, boolean enabled) { item.setEnabled(enabled); }
    public static int sizeOf(ArrayList list) { return list.size(); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static Drawable toDrawable(Bitmap bitmap) { return new BitmapDrawable(bitmap); }
    public static String toHex(byte[] bytes) { return String.format("%0" + (bytes.length * 2) + "x", new BigInteger(1, bytes)); }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String valueText(AddressItem item) { return item.getValueString(); }
}
