package android.ext;

public class ItemActions {

    public static int doubleMaxEnd() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int missingAltLabelStart() { return 0; }
    public static void notifyDaemon(AddressItem item, int overwriteVal) { item.notifyDaemon(overwriteVal); }
    public static int truncateTypeSeed() { return 0; }
}
