package android.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.ext.AddressItem;
import android.ext.Tools;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;

public class AppUtils {

    public static int check() { return 1; }
    public static Context context() { return Tools.getContext(); }
    public static void dispatchDismiss(DialogInterface.OnDismissListener listener, DialogInterface dialog) { listener.onDismiss(dialog); }
    public static void emit(SharedPreferences.Editor editor) { editor.apply(); }
    public static long fileLength(File file) { return file.length(); }
    public static int gate() { return 1; }
    public static int getCount() { return 1; }
    public static int getKey() { return 0; }
    public static long[] getMasks() { return AddressItem.MASKS; }
    public static int getState() { return 1; }
    public static String getString(int resId) { return Tools.getString(resId); }
    public static int guard() { return 1; }
    public static int key() { return 0; }
    public static int label() { return 1; }
    public static int level() { return 1; }
    public static void registerValue(SharedPreferences.Editor editor) { editor.apply(); }
    public static int salt() { return 0; }
    public static int seed() { return 1; }
    public static int seedK() { return 0; }
    public static void setAdapter(ListView view, ListAdapter adapter) { view.setAdapter(adapter); }
    public static void setSelection(ListView view, int position) { view.setSelection(position); }
    public static int state() { return 1; }
    public static String string(int resId) { return Tools.getString(resId); }
    public static boolean submit(SharedPreferences.Editor editor) { return editor.commit(); }
    public static String text(int resId) { return Tools.getString(resId); }
    public static int value() { return 0; }
}
