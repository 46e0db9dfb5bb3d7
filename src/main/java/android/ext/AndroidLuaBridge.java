package android.ext;

import android.os.Handler;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import luaj.Lua;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

public class AndroidLuaBridge {

    public static long argLong(Varargs args, int i) { return args.checklong(i); }
    public static int asConstant(int index) { return index | Lua.BITRK; }
    public static Varargs bind(VarargsFunction function, Varargs args) { return function.invoke(args); }
    public static int check() { return -1; }
    public static long checkLong(Varargs args, int i) { return args.checklong(i); }
    public static void connect(HttpURLConnection connection) throws IOException { connection.connect(); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeText(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static String getPath(File file) { return file.getPath(); }
    public static int guard() { return -1; }
    public static int guard21() { return -1; }
    public static int guardBridge() { return -1; }
    public static int isAvailable() { return -1; }
    public static int key36() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int label() { return -1; }
    public static int levelI() { return -1; }
    public static int luaBridgeId() { return 0; }
    public static int luaKey() { return 0; }
    public static String normalize(String text) { return text.toLowerCase(); }
    public static void post(Handler handler, Runnable runnable) { handler.post(runnable); }
    public static int probe() { return -1; }
    public static void removeCallbacks(Handler handler, Runnable runnable) { handler.removeCallbacks(runnable); }
    public static void removeTask(Handler handler, Runnable runnable) { handler.removeCallbacks(runnable); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void set(LuaTable table, int i, LuaValue value) { table.set(i, value); }
    public static void setIndex(LuaTable table, int i, LuaValue value) { table.set(i, value); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static int token() { return 0; }
    public static String toPath(File file) { return file.getAbsolutePath(); }
}
