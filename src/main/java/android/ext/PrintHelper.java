package android.ext;

import java.io.PrintWriter;

public class PrintHelper {

    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int key() { return 0; }
    public static void println(PrintWriter writer, String s) { writer.println(s); }
}
