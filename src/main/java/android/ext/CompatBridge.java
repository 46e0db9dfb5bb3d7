package android.ext;

import JaldeRel.DrawTool;
import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

public class CompatBridge {

    public static void attachWatcher(TextView view, TextWatcher watcher) { view.addTextChangedListener(watcher); }
    public static int bridgeState() { return -1; }
    public static int check() { return -1; }
    public static int code() { return 0; }
    public static int compatBridgeTag() { return 0; }
    public static void connect(HttpURLConnection connection) throws IOException { connection.connect(); }
    public static int[] coordsOf(DrawTool tool) { return tool.coord; }
    public static Object copyOf(Object[] array, int length) { return Arrays.copyOf(array, length); }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeBytes(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFloat(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFloatKey(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeFloatText(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeKeyed(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeSource(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeStr(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeString(byte[] data, Object key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWith(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String encodeMessage(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static Context getContext() { return Tools.getContext(); }
    public static int getKey() { return 0; }
    public static int getLevel() { return -1; }
    public static int getState() { return -1; }
    public static int guard() { return -1; }
    public static int key() { return 0; }
    public static int key2() { return 0; }
    public static int key35() { return 0; }
    public static int keyPart() { return 0; }
    public static String keyText(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int lengthOf(CharSequence text) { return text.length(); }
    public static int mask() { return 0; }
    public static Object newArray(Class type, int length) { return Array.newInstance(type, length); }
    public static long nextLong(Random random) { return random.nextLong(); }
    public static void onActionModeStarted(Window.Callback callback, ActionMode mode) { callback.onActionModeStarted(mode); }
    public static void open(String uri) { Tools.openUri(uri); }
    public static String readShortsB(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void set(ThreadLocal local, Integer value) { local.set(value); }
    public static void setIndeterminate(ProgressBar bar, boolean indeterminate) { bar.setIndeterminate(indeterminate); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String sliceTable(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
    public static int state() { return -1; }
    public static int stateValue() { return 1; }
    public static Double valueOf(double d) { return Double.valueOf(d); }
    public static String xorBytes(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String xorDecode(byte[] data, int[] key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
