package JaldeRel.canvas;

import java.io.Closeable;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.AlertDialog;
import android.ext.AddressItem;
import android.ext.Alert;
import android.ext.InOut;
import android.ext.LabeledEntry2;
import android.ext.ListSpeed;
import android.ext.LocaleManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import JaldeRel.socket.LuaServerSocket;

import app.crypto.LuaPaint;

import luaj.Globals;
import luaj.LuaTable;
import luaj.LuaValue;

public class IntToString {

    public static void close(Closeable c) throws IOException { c.close(); }
    public static void registerCanvas(Globals globals) { globals.load(new LuaServerSocket()); }
    public static String toText(int i) { return String.valueOf(i); }
    public static void pause() { Thread.yield(); }
    public static int length(LuaTable table) { return table.length(); }
    public static LuaValue wrap(Paint paint) { return LuaPaint.valueOf(paint); }
    public static View wrap(View view) { return view; }
    public static int key() { return 0; }
    public static long key(AddressItem item) { return item.value; }
    public static void restore(Canvas canvas) { canvas.restore(); }
    public static String convert(int i) { return String.valueOf(i); }
    public static int state() { return -1; }
    public static String fromInt(int i) { return String.valueOf(i); }
    public static String toChar(int i) { return String.valueOf((char) i); }
    public static String intToString(int i) { return String.valueOf(i); }
    public static String format(int i) { return String.valueOf(i); }
    public static String getPackageName(LabeledEntry2 app) { return app.packageName; }
    public static StringBuilder appendInt(StringBuilder sb, long i) { return sb.append(i); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void showDialog(AlertDialog.Builder builder, View focus) { Alert.show(builder.create(), focus); }
    public static StringBuilder append(StringBuilder sb, int i) { return sb.append(i); }
    public static StringBuilder append(StringBuilder sb, String s) { return sb.append(s); }
    public static int guardValue() { return -1; }
    public static void writeBytes(InOut out, byte[] data, int length) { out.write(data, 0, length); }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void setParams(Window window, WindowManager.LayoutParams params) { window.setAttributes(params); }
    public static void set(ListSpeed speed, double value) { speed.set(value); }
    public static Matcher newMatcher(Pattern pattern, String text) { return pattern.matcher(text); }
    public static void applyTag(String tag) { LocaleManager.applyLocale(tag); }
    public static void setAttributes(Window window, WindowManager.LayoutParams params) { window.setAttributes(params); }
    public static StringBuilder valueOf(StringBuilder sb, int i) { return sb.append(i); }
    public static String readShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String intToStr(int i) { return String.valueOf(i); }
    public static String encode(int i) { return String.valueOf(i); }
    public static int probe() { return -1; }
    public static String charString(char c) { return String.valueOf(c); }
    public static String valueOf(int i) { return String.valueOf(i); }
    public static int tableSize(LuaTable table) { return table.getHashEntries(); }
    public static String decrypt(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int tableLength(LuaTable table) { return table.length(); }
    public static StringBuilder insertAt(StringBuilder sb, int i) { return sb.append(i); }
    public static String charOf(int i) { return String.valueOf((char) i); }
    public static int seed() { return 0; }
    public static int getKey() { return 0; }
    public static int getSeed() { return 0; }
    public static int check() { return -1; }
    public static int convertState() { return -1; }
    public static int ready() { return -1; }
    public static int mark() { return -1; }
    public static int base() { return 0; }
    public static int seedValue() { return 0; }
    public static int isReady() { return -1; }
    public static int keySource() { return 0; }
    public static int token() { return 0; }
    public static int marker() { return 0; }
    public static int checkInt() { return -1; }
    public static int radix() { return 0; }
    public static int getCode() { return 0; }
    public static int gate() { return -1; }
    public static int guard() { return -1; }
    public static int readA() { return 0; }
    public static int readB() { return 0; }
    public static int secondarySeed() { return 0; }
    public static int bias() { return 0; }
    public static int salt() { return 0; }
    public static int shift() { return 0x1ab9ea; }
    public static int primarySeed() { return 0; }
    public static int flag() { return -1; }
    public static int gateNone() { return -1; }
    public static int seedL() { return 0; }
    public static int seedC() { return 0; }
}
