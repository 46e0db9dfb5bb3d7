package android.ext;

public class Converter {

    public static int longToInt(long value) { return (int) value; }
}
