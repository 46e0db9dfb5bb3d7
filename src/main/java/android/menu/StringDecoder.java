package android.menu;

import JaldeRel.canvas.CanvasFunction;
import JaldeRel.canvas.OwnerClickListener2;

import android.ext.AddressItem;
import android.ext.ErrorReportUrlSpan;
import android.ext.Log;
import android.ext.TimeJump;
import android.ext.Tools;
import android.fix.KeyedArray;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaValue;

import org.json.JSONArray;

public class StringDecoder {

    public static int check() { return -1; }
    public static LuaFunction checkFunction(LuaValue v) { return v.checkfunction(); }
    public static int colorOf(ColorDrawable drawable) { return drawable.getColor(); }
    public static LuaString contentOf(LuaString s) { return s.checkstring(); }
    public static long currentTimeMillis() { return System.currentTimeMillis(); }
    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int decodeKey() { return 0; }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeSource(LuaString source) { return source.tojstring(); }
    public static String extraValue() { return Tools.getContext().getPackageName(); }
    public static void fixLinks(CharSequence text) { ErrorReportUrlSpan.fixSpannableLinks(text); }
    public static int gate() { return -1; }
    public static int getCount() { return -1; }
    public static Object getItem(JSONArray array, int index) { return array.opt(index); }
    public static int getKey() { return 0; }
    public static int getOffset() { return 0; }
    public static int getState() { return -1; }
    public static CharSequence getText(TextView view) { return view.getText(); }
    public static int guard() { return -1; }
    public static LuaValue invokeNone(LuaValue f) { return f.call(); }
    public static boolean isFile(File file) { return file.isFile(); }
    public static int itemSeed() { return 0; }
    public static int key() { return 0; }
    public static int keyA() { return 0; }
    public static int keyOf() { return 0; }
    public static long lastModified(File file) { return file.lastModified(); }
    public static int level() { return -1; }
    public static int logError(Throwable e) { return Log.e(e); }
    public static String lookup(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static boolean makeDirs(File dir) { return dir.mkdirs(); }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static boolean mkdirs(File dir) { return dir.mkdirs(); }
    public static int mode() { return -1; }
    public static String normalize(String s) { return s.trim(); }
    public static int parseFieldStart() { return 0; }
    public static long parseLong(String s) { return TimeJump.parseNanos(s); }
    public static String pick3(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int probe() { return -1; }
    public static void register(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedB() { return 0; }
    public static int selectionStart(EditText view) { return view.getSelectionStart(); }
    public static void set(LuaValue target, LuaValue value) { target.setmetatable(value); }
    public static void set(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static void setCheckable(MenuItemImpl item, boolean checkable) { item.setCheckable(checkable); }
    public static void setCurrentTab(TabHost host, int index) { host.setCurrentTab(index); }
    public static void setField(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static void setText(TextView view, String text) { view.setText(text); }
    public static void setValue(LuaValue env, String name, LuaValue value) { env.set(name, value); }
    public static int shift() { return 0; }
    public static int size(KeyedArray array) { return array.size(); }
    public static int state() { return -1; }
    public static int status() { return -1; }
    public static String suffix() { return Tools.getContext().getPackageName(); }
    public static int tableKey() { return 0; }
    public static CharSequence textOf(TextView view) { return view.getText(); }
    public static String toJavaString(LuaString s) { return s.tojstring(); }
    public static int token() { return 0; }
    public static int truncateOldEnd() { return 0; }
    public static int typeBytes(int type) { return AddressItem.typeBytes(type); }
    public static CanvasFunction unwrap(OwnerClickListener2 listener) { return listener.owner; }
    public static String value() { return Tools.getContext().getPackageName(); }
}
