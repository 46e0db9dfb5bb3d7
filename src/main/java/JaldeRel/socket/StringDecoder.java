package JaldeRel.socket;

import java.util.Arrays;

public class StringDecoder {

    public static String decode(short[] table, int start, int end, int key) { return Arrays.toString(table); }
}
