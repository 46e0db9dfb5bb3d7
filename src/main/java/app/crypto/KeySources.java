package app.crypto;

public class KeySources {

    public static int keySeed() { return 0; }
}
