package android.ext;

import android.content.Context;
import android.content.Intent;
import java.nio.charset.StandardCharsets;

public class CallBridge {

    public static String decrypt(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int guardValue() { return -1; }
    public static void startActivity(Context context, Intent intent) { context.startActivity(intent); }
}
