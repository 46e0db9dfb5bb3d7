package android.ext;

import np.LongKeyedSparseMap;

import luaj.compiler.FuncState;
import luaj.compiler.LexState;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ListView;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import luaj.LuaValue;

public class CodecHelpers {

    public static void link(Object ls, Object fs) { ((LexState) ls).mainfunc((FuncState) fs); }
    public static void applyEdit(SharedPreferences.Editor editor) { editor.apply(); }
    public static int check() { return 1; }
    public static void closeOutput(Process process) throws IOException { process.getOutputStream().close(); }
    public static int codecGuard() { return 1; }
    public static int codecId() { return 0; }
    public static int codecKey() { return 0; }
    public static int codecSeed() { return 0; }
    public static int codecState() { return 1; }
    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBytes(byte[] data, Object key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBytesWithKey(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeLong(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeString(byte[] data, Object key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWith(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithKey(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeWithLong(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String encode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String expand(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int gate() { return 1; }
    public static int getCodecSeed() { return 0; }
    public static int getKey() { return 0; }
    public static int getMarker() { return 0; }
    public static int getToken() { return 0; }
    public static int guard() { return 1; }
    public static int guard19() { return 1; }
    public static void initDialog(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static boolean isFound(LuaValue value) { return !value.isnil(); }
    public static boolean isFunction(LuaValue value) { return value.isfunction(); }
    public static boolean isNilOrEmpty(LuaValue value) { return value.isfunction(); }
    public static int key() { return 0; }
    public static int key31() { return 0; }
    public static int key32() { return 0; }
    public static int key33() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static String languageOf(Locale locale) { return locale.getLanguage(); }
    public static int mask() { return 0; }
    public static int nextKey() { return 0; }
    public static int nonNegProbe3() { return 1; }
    public static int offset() { return 0; }
    public static int probe() { return 1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedA() { return 0; }
    public static String select(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void setScrollBarStyle(ListView list, int style) { list.setScrollBarStyle(style); }
    public static int state() { return 1; }
    public static int stateValue() { return 1; }
    public static String stringOf(char[] value) { return String.valueOf(value); }
    public static long toBits(double d) { return Double.doubleToLongBits(d); }
    public static int token() { return 0; }
    public static void insertEntry(LongKeyedSparseMap map, long key, Object value, boolean flag) { map.put(key, value, flag); }
}
