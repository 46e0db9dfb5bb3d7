package android.lang;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import luaj.Varargs;

public class _u6e4u6e6u6e2 {

    public static byte[] _۟۟ۡ(ByteArrayOutputStream out) { return out.toByteArray(); }
    public static int _۟۟ۢ() { return 0; }
    public static StringBuilder _۟ۡۢ(StringBuilder sb, Varargs args) { return sb.append(args); }
    public static String _ۣ۟ۢ(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
}
