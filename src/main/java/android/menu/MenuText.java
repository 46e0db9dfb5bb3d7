package android.menu;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MenuText {

    public static String decode(byte[] data, Object key, boolean flag) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String extractKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String sliceKey(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
