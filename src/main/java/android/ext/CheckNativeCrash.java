package android.ext;

public class CheckNativeCrash {

    public static boolean enter(String first, String second) { return first.equals(second); }
}
