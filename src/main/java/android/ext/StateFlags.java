/*
 * Byte constants for idle, shown and hidden states; check always returns -1.
 */
package android.ext;

public class StateFlags {
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_SHOWN = 1;
    public static final byte STATE_HIDDEN = 2;

    public static int check() { return -1; }
}
