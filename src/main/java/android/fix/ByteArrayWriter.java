package android.fix;

import android.ext.InOut;
import android.ext.Log;
import android.ext.Tools;
import android.text.format.Formatter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import app.crypto.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ByteArrayWriter {

    public static void addView(WindowManager wm, View view, WindowManager.LayoutParams params) { wm.addView(view, params); }
    public static Long box(long v) { return Long.valueOf(v); }
    public static int check() { return -1; }
    public static int checkLevel() { return -1; }
    public static boolean contains(ArrayList list, Object o) { return list.contains(o); }
    public static void copy(Object src, int srcPos, Object dst, int dstPos, int length) { System.arraycopy(src, srcPos, dst, dstPos, length); }
    public static void copyArray(Object src, int srcPos, Object dst, int dstPos, int length) { System.arraycopy(src, srcPos, dst, dstPos, length); }
    public static String countryOf(Locale locale) { return locale.getCountry(); }
    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeRange(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int doubleMinSeed() { return 0; }
    public static Long encode(long v) { return Long.valueOf(v); }
    public static String extract(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String extractKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String formatLong(long v) { return Long.toHexString(v); }
    public static int gate() { return -1; }
    public static int getKey() { return 0; }
    public static int getKeyOffset() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int guard9() { return -1; }
    public static int guardValue() { return -1; }
    public static int key() { return 0; }
    public static int key10() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static void launch(Activity activity, Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }
    public static File[] listFiles(File dir) { return dir.listFiles(); }
    public static String lookup(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static int nonce() { return 0; }
    public static int normalizeCapacity(int need) { return ArrayUtils.idealLongSize(need); }
    public static int offset() { return 0; }
    public static int probe() { return 0; }
    public static int roundUpPow2(int need) { return ArrayUtils.idealLongSize(need); }
    public static int salt() { return 0; }
    public static int secondMarker() { return 0; }
    public static int seed() { return 0; }
    public static void setData(Intent intent, Uri uri) { intent.setData(uri); }
    public static void setIntent(Intent intent, Uri uri) { intent.setData(uri); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int stamp() { return 0; }
    public static int state() { return -1; }
    public static byte[] toArray(ByteBuffer buffer) { return buffer.array(); }
    public static int token() { return 0; }
    public static URL urlOf(HttpURLConnection conn) { return conn.getURL(); }
    public static Long valueOf(long v) { return Long.valueOf(v); }
    public static void write(OutputStream out, int b) throws IOException { out.write(b); }
    public static String writeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int writerSeed() { return 0; }
    public static int writerState() { return -1; }
    public static String formatBytes(long bytes) { return Formatter.formatFileSize(Tools.getContext(), bytes); }
    public static void write(String text) { Log.w(text); }
    public static void writeLong(InOut out, long v) { out.writeLong(v); }
}
