package luaj;

public class _u6e7u6dfu6e4u6e1 {

    public static String _ۣ۟۟ۧ۟(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
