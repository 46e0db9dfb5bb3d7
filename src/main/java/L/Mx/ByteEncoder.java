package L.Mx;

import android.util.Base64;

public class ByteEncoder {

    public static String encodeToString(byte[] b, int flags) { return Base64.encodeToString(b, flags); }
}
