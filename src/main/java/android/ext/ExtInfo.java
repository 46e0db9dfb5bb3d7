package android.ext;

/**
 * The text of an error report: the device and app description and the state it was made in.
 */
public class ExtInfo {
    final Object state;

    ExtInfo(Object state) {
        this.state = state;
    }

    public static int seed() {
        return 0;
    }

    public static ExtInfo wrap(Object state) {
        return new ExtInfo(state);
    }

    public static String toText(ExtInfo info) {
        return DeviceDiagnostics.describe(true) + '\n' + info.state;
    }
}
