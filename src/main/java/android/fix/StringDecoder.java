package android.fix;

import java.util.Arrays;

public class StringDecoder {

    public static int codeOf(String s) { return 0; }
    public static int decodeInt(String s) { return 0; }
    public static int decodeKey(String s) { return 0; }
    public static int hash(String s) { return 0; }
    public static int hashOf(String s) { return 0; }
    public static int mix(String s) { return 0; }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int stringKey(String s) { return 0; }
    public static int toKey(String s) { return 0; }
}
