package android.menu;

import java.nio.charset.StandardCharsets;

import luaj.Varargs;

public class OptIntCalls {

    public static int seed() { return 0; }
    public static int optint(Varargs args, int i, int def) { return args.optint(i, def); }
    public static int flag() { return -1; }
    public static String decode(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
}
