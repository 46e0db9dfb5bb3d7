package luaj.compiler;

public class u6e5u6e2u6df {

    public static String _۟۟۟(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
