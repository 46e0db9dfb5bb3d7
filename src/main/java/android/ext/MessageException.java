package android.ext;

/**
 * A value out of its range, with a message made for the user.
 */
public class MessageException extends ScanException {

    public MessageException(String message) {
        super(message);
    }
}
