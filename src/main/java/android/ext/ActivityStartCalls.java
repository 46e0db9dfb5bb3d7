package android.ext;

import android.content.Context;
import android.content.Intent;
import java.nio.charset.StandardCharsets;

public class ActivityStartCalls {

    public static void startActivity(Context context, Intent intent) { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); }
    public static String decode(byte[] data, Object key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
