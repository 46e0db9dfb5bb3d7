package android.menu;

import java.nio.charset.StandardCharsets;

import luaj.Varargs;

public class _u6e4u6e7u6e2 {

    public static int _۟ۥۦ() { return 0; }
    public static int _۟ۦۤ(Varargs args, int i, int def) { return args.optint(i, def); }
    public static int _ۣ۟۟() { return -1; }
    public static String _ۣۣ۟(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
}
