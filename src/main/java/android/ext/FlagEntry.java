package android.ext;

/**
 * A type flag with its label, as a spinner shows it.
 */
public class FlagEntry {
    public final int flags;
    public final CharSequence name;

    public FlagEntry(int flags, CharSequence name) {
        this.flags = flags;
        this.name = name;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
