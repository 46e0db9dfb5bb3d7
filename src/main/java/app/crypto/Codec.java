package app.crypto;

import android.os.Handler;

import java.nio.charset.StandardCharsets;

public class Codec {

    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String hex(int width, long value) { return String.format("%0" + width + "X", value); }
    public static boolean postDelayed(Handler handler, Runnable task, long delay) { return handler.postDelayed(task, delay); }
    public static int seed() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stamp() { return 0; }
}
