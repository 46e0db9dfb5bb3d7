package android.ext;

public class ConfigStrings {

    public static String configValue;
    public static String text;
}
