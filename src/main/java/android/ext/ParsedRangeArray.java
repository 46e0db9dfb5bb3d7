package android.ext;

/**
 * The entries of a group search: per entry its low and high value and its types, and the size of
 * the memory span the group must fit in.
 */
public class ParsedRangeArray {
    public final long[] lows;
    public final long[] highs;
    public final int[] flags;
    public int size;

    public ParsedRangeArray(int count) {
        lows = new long[count];
        highs = new long[count];
        flags = new int[count];
    }
}
