package app.crypto;

import android.app.AlertDialog;
import android.ext.AppEntry2;
import android.ext.CrashLogWriter;
import android.ext.Tools;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import luaj.LuaClosure;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.UpValue;
import luaj.lib.BaseLib;

public class CompatHelpers {

    public static boolean append(CrashLogWriter writer, String text) { return CrashLogWriter.write(writer, text); }
    public static double apply(double x) { return Math.sin(x); }
    public static void applyDrawable(TextView view, Drawable drawable, int size) { Tools.setCompoundDrawable(view, drawable, size); }
    public static int check() { return 1; }
    public static int checkTable() { return 1; }
    public static int compatGuard() { return 1; }
    public static int defaultValue() { return Color.WHITE; }
    public static boolean delete(File file) { return file.delete(); }
    public static boolean deleteFile(File file) { return file.delete(); }
    public static int enabled() { return 1; }
    public static String formatDistance(long distance, int radix) { return Long.toString(distance, radix); }
    public static int gate() { return 1; }
    public static int getOrder(AppEntry2 entry) { return entry.order; }
    public static int getSeed() { return 0; }
    public static int guard() { return 1; }
    public static int guardCompatHelpers() { return 1; }
    public static int key() { return 0; }
    public static int keyE() { return 0; }
    public static int keySource() { return 0; }
    public static int levelK() { return 1; }
    public static double log10(double x) { return Math.log10(x); }
    public static int probe() { return 1; }
    public static void setAt(LuaTable table, int pos, LuaValue value) { BaseLib.insert(table, pos, value); }
    public static AlertDialog.Builder setCancelable(AlertDialog.Builder builder, boolean cancelable) { return builder.setCancelable(cancelable); }
    public static void setIcon(TextView view, Drawable drawable, int size) { Tools.setCompoundDrawable(view, drawable, size); }
    public static void sort(double[] values) { Arrays.sort(values); }
    public static int state() { return 1; }
    public static UpValue[] upValues(LuaClosure closure) { return closure.upValues; }
    public static boolean write(CrashLogWriter writer, String text) { return CrashLogWriter.write(writer, text); }
}
