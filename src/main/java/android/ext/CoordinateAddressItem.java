package android.ext;

/**
 * An item of the saved list: an address item with a name and a freeze setting (how the daemon
 * keeps its value: 0 not frozen, and the range it keeps it in).
 */
public class CoordinateAddressItem extends AddressItem {
    public String name = "";
    public byte freezeType;
    public long freezeFrom;
    public long freezeTo;
    /** The item this one was made from, when it was copied out of another list. */
    public CoordinateAddressItem linked;

    public CoordinateAddressItem(long address, long value, int flags) {
        super(address, value, flags);
    }

    public CoordinateAddressItem(AddressItem item) {
        super(item);
        if (item instanceof CoordinateAddressItem) {
            CoordinateAddressItem other = (CoordinateAddressItem) item;
            name = other.name;
            freezeType = other.freezeType;
            freezeFrom = other.freezeFrom;
            freezeTo = other.freezeTo;
            linked = other;
        }
    }

    public String getText2() {
        return name;
    }

    public CoordinateAddressItem getLinked() {
        return linked;
    }
}
