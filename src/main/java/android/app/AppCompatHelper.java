package android.app;

public class AppCompatHelper {

    public static int seed() { return 0; }
}
