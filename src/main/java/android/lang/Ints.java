package android.lang;

public class Ints {

    public static int flag() { return -1; }
    public static int toInt(int v) { return v; }
}
