package android.ext;

public class EntryGate {

    public static int state() { return 1; }
}
