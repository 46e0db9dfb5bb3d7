package android.lang;

import android.ext.LabeledEntry2;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.text.Html;
import android.util.SparseArray;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Varargs;

public class HandlerTools {

    public static int available(FileInputStream in) throws IOException { return in.available(); }
    public static int base() { return 0; }
    public static int check() { return -1; }
    public static void configure(Thread thread, boolean daemon) { thread.setDaemon(daemon); }
    public static String decodeChars(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String extract(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int flag() { return -1; }
    public static int flagStateEnd() { return 0; }
    public static void flush(OutputStream out) throws IOException { out.flush(); }
    public static void flush(PrintWriter writer) { writer.flush(); }
    public static int gate() { return -1; }
    public static Cipher getCipherInstance(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException { return Cipher.getInstance(transformation); }
    public static int getKey() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int handlerGuard() { return -1; }
    public static int handlerState() { return -1; }
    public static int key() { return 0; }
    public static int key15() { return 0; }
    public static int key16() { return 0; }
    public static int keyBase() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static Drawable loadIcon(ResolveInfo info, PackageManager pm) { return info.loadIcon(pm); }
    public static String lookup(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static char[] marker() { return new char[0]; }
    public static String nameOf(String path, String separator) { return path.substring(path.lastIndexOf(separator) + 1); }
    public static String normalize(String name, Locale locale) { return name.toLowerCase(locale); }
    public static LuaValue optLuaValue(Varargs args, int i, LuaValue def) { return args.optvalue(i, def); }
    public static LuaValue optValue(Varargs args, int i, LuaValue def) { return args.optvalue(i, def); }
    public static int phase() { return -1; }
    public static int probeSign() { return -1; }
    public static void put(SparseArray array, int key, Object value) { array.put(key, value); }
    public static int secondMarker() { return 0; }
    public static int seed() { return 0; }
    public static void setThreadPolicy(StrictMode.ThreadPolicy policy) { StrictMode.setThreadPolicy(policy); }
    public static String shuffle(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return -1; }
    public static CharSequence toCharSequence(String text) { return Html.fromHtml(text); }
    public static String toChars(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String toText(LuaValue value, Object option) { return value.tojstring(); }
    public static LuaThread toThread(Varargs args, int i) { return args.checkthread(i); }
    public static int token() { return 0; }
    public static int value() { return 0; }
    public static String getTitle(LabeledEntry2 app) { return app.title; }
}
