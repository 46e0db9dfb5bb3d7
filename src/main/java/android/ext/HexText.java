package android.ext;

public class HexText {

    public static char[] hexChars;
}
