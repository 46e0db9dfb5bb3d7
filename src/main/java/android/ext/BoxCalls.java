package android.ext;

public class BoxCalls {

    public static Float box(float f) { return Float.valueOf(f); }
    public static int entry4End() { return 0; }
    public static int flagNamesGuard() { return -1; }
    public static int parseTypeStart() { return 0; }
    public static int truncateOldStart() { return 0; }
    public static CharSequence typeName(int type) { return AddressItem.typeName(type); }
}
