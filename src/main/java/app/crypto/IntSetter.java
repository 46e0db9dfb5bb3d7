package app.crypto;

/**
 * Something that covers a range of addresses.
 */
public interface IntSetter {

    boolean isInRange(long start, long end);
}
