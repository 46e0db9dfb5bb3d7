package android.ext;

public class ExceptionCalls {

    public static int entry1Seed() { return 0; }
    public static String formatBytes(long value, long extra, int type) { return AddressItem.formatBytes(value, extra, type); }
    public static void initCause(Throwable e, Throwable cause) { e.initCause(cause); }
}
