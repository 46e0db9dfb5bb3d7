package luaj;

public class _u6dfu6e6u6e4u6e3u6e2 {

    public static String _۟ۤۥۧۡ(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
