package android.lang;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import luaj.Varargs;

public class ByteOutCalls {

    public static byte[] toByteArray(ByteArrayOutputStream out) { return out.toByteArray(); }
    public static int seed() { return 0; }
    public static StringBuilder append(StringBuilder sb, Varargs args) { return sb.append(args); }
    public static String decode(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
}
