package android.ext;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;

public class ExtCodec {

    public static void commit(SharedPreferences.Editor editor) { editor.commit(); }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int level() { return 1; }
    public static String nameOf(Context context) { return context.getPackageName(); }
    public static void post(String text, int duration) { Tools.showToast(text, duration); }
    public static int seed() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
