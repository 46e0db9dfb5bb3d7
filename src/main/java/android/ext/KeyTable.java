package android.ext;

public class KeyTable {

    public static int keySource() { return 0; }
}
