package android.ext;

public class FlagHolder {

    public static boolean flag;
}
