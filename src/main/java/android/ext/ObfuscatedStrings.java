package android.ext;

public class ObfuscatedStrings {

    public static boolean stringFlag(String s, boolean flag) { return flag; }
}
