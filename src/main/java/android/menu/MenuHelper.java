package android.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.ext.Config;
import android.ext.LocaleManager;
import android.ext.ZipHelper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.crypto.SavedItemList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.Varargs;
import luaj.lib.BaseLib;
import luaj.lib.CallFrame;

import np.LongKeyedSparseMap;

public class MenuHelper {

    public static void addToZip(ZipOutputStream zos, BufferedOutputStream bos, File file, String parentPath) throws IOException { ZipHelper.addToZip(zos, bos, file, parentPath); }
    public static StringBuilder append(Object sb, Object value) { return ((StringBuilder) sb).append(value); }
    public static StringBuilder appendString(StringBuilder sb, String s) { return sb.append(s); }
    public static StringBuilder appendText(StringBuilder sb, String s) { return sb.append(s); }
    public static StringBuilder appendTo(StringBuilder sb, String s) { return sb.append(s); }
    public static StringBuilder appendValue(StringBuilder sb, String s) { return sb.append(s); }
    public static int check() { return -1; }
    public static int count(SavedItemList list) { return list.size(); }
    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeTable(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decrypt(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static void disconnect(HttpURLConnection conn) { conn.disconnect(); }
    public static String extract(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int flag() { return -1; }
    public static LuaString format(LuaTable list, LuaString sep, int i, int j) { return BaseLib.concat(list, sep, i, j); }
    public static int frameLine(CallFrame frame) { return frame.currentline(); }
    public static int gate() { return -1; }
    public static int getCode() { return 0; }
    public static int getCount() { return -1; }
    public static Drawable[] getDrawables(TextView view) { return view.getCompoundDrawables(); }
    public static int getMask() { return 0; }
    public static String getName(ZipEntry entry) { return entry.getName(); }
    public static Resources getResources(Context context) { return context.getResources(); }
    public static TimeUnit getTimeUnit() { return TimeUnit.MILLISECONDS; }
    public static int guard() { return -1; }
    public static int guard4() { return 1; }
    public static void initContext(Context context) { Resources r = context.getResources(); Configuration c = r.getConfiguration(); c.setLocale(LocaleManager.getOrLoadLocale()); r.updateConfiguration(c, r.getDisplayMetrics()); }
    public static LuaTable.Iterator iterator(LuaTable table) { return table.iterator(); }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static String keyText(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int marker() { return 0; }
    public static int menuKey() { return 0; }
    public static int probeSize(LongKeyedSparseMap map) { return map.size(); }
    public static int resolve(int id) { return Config.get(id).value; }
    public static int seed() { return 0; }
    public static String select(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void setClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void setHeader(HttpURLConnection conn, String key, String value) { conn.setRequestProperty(key, value); }
    public static AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(textId, listener); }
    public static String shortsToStr(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String shuffle(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int size(SavedItemList list) { return list.size(); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceShortsAlt(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return -1; }
    public static String substring(String s, int begin, int end) { return s.substring(begin, end); }
    public static String substringOf(String s, int begin, int end) { return s.substring(begin, end); }
    public static int tag() { return 0; }
    public static int toValue(Varargs args, int i) { return args.checkint(i); }
    public static int token() { return 0; }
    public static String transform(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String unpack(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
