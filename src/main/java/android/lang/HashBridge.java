package android.lang;

public class HashBridge {

    public static int hash(int v) { return v; }
}
