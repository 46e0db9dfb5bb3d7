package android.menu;

import android.ext.CoordinateAddressItem;
import android.ext.InputPanel;
import android.ext.MemoryHistory;
import android.view.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.crypto.ArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Varargs;

public class MenuCompatUtils {

    public static void afterRun() { }
    public static void apply(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) { button.setOnCheckedChangeListener(listener); }
    public static int bias() { return 0; }
    public static String bytesOf(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int check() { return -1; }
    public static int checkMenu() { return -1; }
    public static int checkMode() { return -1; }
    public static int code() { return 0; }
    public static int compatState() { return -1; }
    public static String decode(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeByteString(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBytes(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeChars(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeFlag(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFlagged(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decodeStr(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Bitmap decodeStream(InputStream in) { return BitmapFactory.decodeStream(in); }
    public static String decodeString(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWith(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decrypt(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static boolean dispatchKeyEvent(Window.Callback callback, KeyEvent event) { return callback.dispatchKeyEvent(event); }
    public static boolean equal(Object a, Object b) { return ArrayUtils.equal(a, b); }
    public static Object exchange(Exchanger exchanger, Object value, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException { return exchanger.exchange(value, timeout, unit); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static int getCount() { return -1; }
    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static LuaString getSource(Prototype p) { return p.source; }
    public static int guard() { return -1; }
    public static int key() { return 0; }
    public static int key8() { return 0; }
    public static int key9() { return 0; }
    public static int keyBase() { return 0; }
    public static int keyCode() { return 0; }
    public static int keyM() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyPart() { return 0; }
    public static String keyRange(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int keySeed() { return 0; }
    public static String keySlice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int length(CharSequence s) { return s.length(); }
    public static int lengthKey() { return 0; }
    public static int lengthOf(CharSequence s) { return s.length(); }
    public static int mapKey() { return 0; }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static int negProbe2() { return -1; }
    public static int optInt(Varargs args, int i, int def) { return args.optint(i, def); }
    public static int probe() { return -1; }
    public static void put(LuaValue table, LuaValue key, LuaValue value) { table.set(key, value); }
    public static int read(InputStream in, byte[] b, int off, int len) throws IOException { return in.read(b, off, len); }
    public static int ready() { return -1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void set(LuaTable table, LuaValue key, LuaValue value) { table.set(key, value); }
    public static AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(textId, listener); }
    public static AlertDialog.Builder setNeutralButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setNeutralButton(textId, listener); }
    public static void setText(TextView view, String text) { view.setText(text); }
    public static String shortsAt(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String shortsToText(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceKeys(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceShorts(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return -1; }
    public static int tableKey() { return 0; }
    public static boolean test(LuaValue a, LuaValue b) { return a.raweq(b); }
    public static AlertDialog.Builder toBuilder(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(textId, listener); }
    public static int token() { return 0; }
    public static String unpack(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static void update(MessageDigest digest, byte[] b, int off, int len) { digest.update(b, off, len); }
    public static void updateDigest(MessageDigest digest, byte[] b, int off, int len) { digest.update(b, off, len); }
    public static int v(String tag, String msg) { return Log.v(tag, msg); }
    public static String getText(InputPanel panel) { return panel.getText(); }
    public static String getValueText(InputPanel panel) { return panel.getText(); }
    public static View getView(InputPanel panel) { return panel.getPanelView(); }
    public static boolean insert(MemoryHistory history, long address, CharSequence description, int top) { return history.add(address, description, top); }
    public static long longValueOf(CoordinateAddressItem item) { return item.freezeFrom; }
}
