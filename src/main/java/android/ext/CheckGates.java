package android.ext;

public class CheckGates {

    public static int checkKey() { return -1; }
    public static int keyOf() { return 0; }
    public static int sizeKey() { return 0; }
    public static int tableKey() { return 0; }
}
