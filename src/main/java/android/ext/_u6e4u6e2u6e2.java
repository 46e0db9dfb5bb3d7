package android.ext;

public class _u6e4u6e2u6e2 {

    public static int _۟۠ۡ() { return 0; }
    public static int _۟۠ۧ() { return 0; }
    public static int _ۣ۟۠() { return 0; }
    public static int _ۣ۟ۧ() { return -1; }
}
