package android.ext;

import android.content.Context;
import android.content.Intent;
import java.nio.charset.StandardCharsets;

public class _u6e4u6e2u6e0 {

    public static void _۟ۡۡ(Context context, Intent intent) { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); }
    public static String _۟ۥۦ(byte[] data, Object key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
}
