package android.ext;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import java.nio.charset.StandardCharsets;

public class ExtBridge {

    public static int base() { return 0; }
    public static String decode(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int seed() { return 0; }
    public static int spanEnd(Spanned text, Object span) { return text.getSpanEnd(span); }
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
}
