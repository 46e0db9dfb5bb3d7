package android.ext;

import java.nio.charset.StandardCharsets;

public class ConvertCalls {

    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int describeModeSeed() { return 0; }
    public static long doubleBits(double d) { return Double.doubleToRawLongBits(d); }
    public static String formatInt(int i) { return Integer.toHexString(i); }
    public static int rangeMinStart() { return 0; }
}
