package android.app;

public class AppTexts {

    public static String emptyValue() { return ""; }
    public static int keySeed() { return 0; }
}
