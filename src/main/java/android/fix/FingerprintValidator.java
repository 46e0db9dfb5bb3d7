package android.fix;

public class FingerprintValidator {

    public static int hash(String s) { return 0; }
}
