package android.ext;

public class KeyProviders {

    public static int keySeed() { return 0; }
}
