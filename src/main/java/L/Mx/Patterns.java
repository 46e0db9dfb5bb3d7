package L.Mx;

import java.util.regex.Pattern;

public class Patterns {

    public static Pattern compilePattern(String regex) { return Pattern.compile(regex); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
