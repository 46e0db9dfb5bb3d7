package android.ext;

/**
 * A parsed number: its value bits (a float or double text keeps the bits of the double), the types
 * it fits and whether it was written with a sign.
 */
public class StateSnapshot {
    public long high;
    public int flags;
    public boolean low;
}
