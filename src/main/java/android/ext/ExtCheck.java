package android.ext;

public class ExtCheck {

    public static int state() { return 1; }
}
