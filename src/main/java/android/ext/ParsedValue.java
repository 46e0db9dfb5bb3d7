package android.ext;

/**
 * One parsed search value or range: the low and high bounds, the types both sides fit and the
 * range sign (0x20000000 inside, 0x10000000 outside).
 */
public class ParsedValue {
    public long low;
    public long high;
    public int flags;
    public int type;
}
