package android.ext;

public class StateHelper {

    public static int key() { return 0; }
}
