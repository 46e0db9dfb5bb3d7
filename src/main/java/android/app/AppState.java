package android.app;

public class AppState {

    public static int stateValue() { return 0; }
}
