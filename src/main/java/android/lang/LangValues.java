package android.lang;

public class LangValues {

    public static int value() { return 0; }
}
