package app.crypto;

public class FloatBits {

    public static int floatBits(float f) { return Float.floatToRawIntBits(f); }
}
