package JaldeRel.socket;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;

import android.app.AlertDialog;
import android.content.Context;
import android.ext.AppEntry2;
import android.ext.Config;
import android.ext.Log;
import android.ext.Tools;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.menu.MenuItemImpl;
import android.os.Process;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.crypto.ArrayHelper;
import app.crypto.LuaPaint;

import luaj.LuaClosure;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.lib.LibFunction;

public class ObfuscatedHelpers {

    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) { return Bitmap.createBitmap(width, height, config); }
    public static String decodeSource(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Paint toPaint(LuaValue value) { return LuaPaint.toPaint(value); }
    public static Paint unwrap(LuaValue value) { return LuaPaint.toPaint(value); }
    public static byte[] bytes(LuaString text) { return text.m_bytes; }
    public static int length(LuaString text) { return text.m_length; }
    public static int length(Editable text) { return text.length(); }
    public static void log(String text) { Log.i(text); }
    public static int parseFailedSeed() { return 0; }
    public static boolean isSystemApp(AppEntry2 entry) { return entry.appUid < Process.FIRST_APPLICATION_UID; }
    public static AlertDialog.Builder setTitle(AlertDialog.Builder builder, CharSequence title) { return builder.setTitle(title); }
    public static String decrypt(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decrypt(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeFlagged(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getFlags() { return Config.configClient; }
    public static AlertDialog.Builder makeTitle(Context context, String title) { return new AlertDialog.Builder(context).setTitle(title); }
    public static String decodeBytes(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void logCode(String text) { Log.d(text); }
    public static Editable replace(Editable text, int start, int end, CharSequence with, int from, int to) { return text.replace(start, end, with, from, to); }
    public static String decodeText(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void showMessage(String text) { Tools.showToast(text); }
    public static AlertDialog.Builder combine(Context context, CharSequence title) { return new AlertDialog.Builder(context).setTitle(title); }
    public static void printLine(String text) { android.util.Log.i("System.out", text); }
    public static AdapterView.OnItemLongClickListener getItemLongClickListener(ListView list) { return list.getOnItemLongClickListener(); }
    public static AlertDialog.Builder setCustomTitle(AlertDialog.Builder builder, View title) { return builder.setCustomTitle(title); }
    public static String decodeString(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode4(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getItemId(MenuItemImpl item) { return item.getItemId(); }
    public static MenuItem setIcon(MenuItem item, Drawable icon) { return item.setIcon(icon); }
    public static Prototype prototypeOf(LuaClosure closure) { return closure.p; }
    public static String decodeMixed(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
    public static Prototype getPrototype(LuaClosure closure) { return closure.p; }
    public static void write(OutputStream out, byte[] data) throws IOException { out.write(data); }
    public static LuaValue invokeTwo(LibFunction function, LuaValue a, LuaValue b) { return function.call(a, b); }
    public static LuaValue call(LuaValue function) { return function.call(); }
    public static String formatDate(DateFormat format, Date date) { return format.format(date); }
    public static StringBuilder appendChar(StringBuilder sb, char c) { return sb.append(c); }
    public static int probeO() { return 0; }
    public static int keyO() { return 0; }
    public static void writeHeader(DataOutputStream out) throws IOException { out.close(); }
    public static int luaLength(LuaString text) { return text.length(); }
    public static int lengthOf(LuaString text) { return text.length(); }
    public static String wrapBytes(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static boolean[] insertBool(boolean[] array, int size, int index, boolean value) { return ArrayHelper.insertBoolean(array, size, index, value); }
    public static String decodeBool(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getKey() { return 0; }
    public static int state() { return 1; }
    public static int keyM() { return 0; }
    public static int key() { return 0; }
    public static int gate() { return 1; }
    public static int guardValue() { return 1; }
    public static int check() { return 1; }
    public static int checkState() { return 0; }
    public static int probe() { return 1; }
    public static int mark() { return 0; }
    public static int guard() { return 1; }
    public static int tableKey() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int guardObfuscated() { return 0; }
}
