package android.fix;

public class StringHasher {

    public static int hash(String s) { return 0; }
}
