package android.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.ext.AddressItem;
import android.ext.LocaleManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;

import luaj.LuaTable;

public class CompatHelpers {

    public static View asView(ImageView view) { return view; }
    public static int auxKeySource() { return 0; }
    public static String blend(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String bytesToString(byte[] bytes) { StringBuilder s = new StringBuilder(); for (byte b : bytes) s.append(String.format("%02X", b)); return s.toString(); }
    public static int check() { return 1; }
    public static void close(Closeable stream) throws IOException { stream.close(); }
    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeRange(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeShortsD(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int describeModeStart() { return 0; }
    public static String formatLongValue(long value, long extra, int type) { return AddressItem.formatLongValue(value, extra, type); }
    public static int gate() { return 1; }
    public static Activity getActivity(Context context) { return (Activity) context; }
    public static int getBase() { return 0; }
    public static int getCount() { return 1; }
    public static char getNumericShortcut(MenuItemImpl item) { return item.getNumericShortcut(); }
    public static int getOffset() { return 0; }
    public static String group(Matcher matcher, int group) { return matcher.group(group); }
    public static int guard() { return 1; }
    public static int guardValue() { return 1; }
    public static int isNonNegative() { return 1; }
    public static LuaTable.Iterator iterator(LuaTable table) { return table.iterator(); }
    public static LuaTable.Iterator iteratorOf(LuaTable table) { return table.iterator(); }
    public static int keyCh() { return 0; }
    public static int keyPart() { return 0; }
    public static String keySlice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int keySource() { return 0; }
    public static int level() { return 1; }
    public static int mark() { return 1; }
    public static int menuState() { return 1; }
    public static int missingLabelStart() { return 0; }
    public static String mix(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static AlertDialog.Builder newBuilder(Context context) { return new AlertDialog.Builder(context); }
    public static int offsetToken() { return 0; }
    public static boolean onMenuOpened(Window.Callback callback, int featureId, Menu menu) { return callback.onMenuOpened(featureId, menu); }
    public static int parseReasonEnd() { return 0; }
    public static int probe() { return 1; }
    public static String readShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static void register(Class clazz) { LocaleManager.registerClass(clazz); }
    public static void releaseItems(ArrayList items) { for (Object item : items) ((MenuItemImpl) item).release(); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static String segment(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static void setClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setOnClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setVisible(MenuItemImpl item, boolean visible) { item.setVisible(visible); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return 1; }
    public static int toInt(Object value) { return value.hashCode(); }
    public static int token() { return 0; }
    public static String unpack(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static Context wrapContext(Activity activity) { return activity; }
}
