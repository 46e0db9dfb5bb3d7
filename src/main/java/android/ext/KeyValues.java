package android.ext;

public class KeyValues {

    public static int keySeed() { return 0; }
}
