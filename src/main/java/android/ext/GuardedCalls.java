package android.ext;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class GuardedCalls {

    public static void applyDensity(TextView view, int padding) { view.setCompoundDrawablePadding(padding); }
    public static int check() { return -1; }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeBytes(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static Looper getDefault() { return Looper.getMainLooper(); }
    public static int getKey() { return 0; }
    public static InputStream getStream(HttpURLConnection connection) throws IOException { return connection.getInputStream(); }
    public static int guard() { return -1; }
    public static int guardState() { return -1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static InputStream openInput(HttpURLConnection connection) throws IOException { return connection.getInputStream(); }
    public static int probe() { return -1; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedF() { return 0; }
    public static void setAlphaSafe(ImageView view, int alpha) { view.setImageAlpha(alpha); }
    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) { view.setOnFocusChangeListener(listener); }
    public static String shuffle(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static String toErrorText(IOException e) { return e.getMessage(); }
    public static int token() { return 0; }
}
