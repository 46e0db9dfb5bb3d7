package android.ext;

/**
 * One mapping of the target process's memory: start (inclusive), end (exclusive), its access, the
 * region type it falls in and what it maps.
 */
public class RegionEntry {
    public final long start;
    public final long end;
    public final String access;
    public final int type;
    public final String name;

    public RegionEntry(long start, long end, String access, int type, String name) {
        this.start = start;
        this.end = end;
        this.access = access;
        this.type = type;
        this.name = name;
    }

    /** The label of the region type. */
    public CharSequence label() {
        return RegionList.labelOf(type);
    }

    @Override
    public String toString() {
        CharSequence label = label();
        return label.length() == 0 ? name : label + (name.isEmpty() ? "" : " " + name);
    }
}
