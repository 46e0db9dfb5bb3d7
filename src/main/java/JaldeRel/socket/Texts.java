package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

import android.ext.Config;

public class Texts {

    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int flags() { return Config.configClient; }
    public static int seed() { return 0; }
}
