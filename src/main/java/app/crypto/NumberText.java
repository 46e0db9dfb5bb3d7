package app.crypto;

public class NumberText {

    public static String format(int width, long value) { return String.format("%0" + width + "X", value); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
