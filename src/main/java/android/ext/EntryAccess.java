package android.ext;

public class EntryAccess {

    public static String getProcessName(AppEntry2 entry) { return entry.processName; }
    public static int getSeed() { return 0; }
}
