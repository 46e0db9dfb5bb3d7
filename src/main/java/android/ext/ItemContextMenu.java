package android.ext;

/**
 * The menu of one item of a list. It remembers the address that was last shown as ARM code.
 */
public class ItemContextMenu {
    static long lastArmAddr;

    /** Remembers the address and returns it. */
    public static long setLastArmAddr(long address) {
        return lastArmAddr = address;
    }
}
