package android.ext;

public class ExtKeySource {

    public static int code() { return 0; }
}
