package android.lang;

import android.content.Context;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

public class Bridge {

    public static String makeText(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static Toast makeText(Context context, CharSequence text, int duration) { return Toast.makeText(context, text, duration); }
    public static int mix(int v) { return v; }
}
