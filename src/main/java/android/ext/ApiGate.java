package android.ext;

public class ApiGate {

    public static int check() { return 1; }
}
