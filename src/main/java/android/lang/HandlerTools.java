package android.lang;

public class HandlerTools {

    public static int check() { return -1; }
}
