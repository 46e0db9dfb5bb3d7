package app.crypto;

public class NumberBits {

    public static int entryAllSeed() { return 0; }
    public static int floatBits(float f) { return Float.floatToRawIntBits(f); }
}
