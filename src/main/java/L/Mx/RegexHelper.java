package L.Mx;

import java.util.regex.Pattern;

public class RegexHelper {

    public static Pattern compile(String regex) { return Pattern.compile(regex); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int marker() { return 0; }
}
