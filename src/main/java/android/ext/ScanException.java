package android.ext;

/**
 * A number that was read but lies outside what the field accepts. It keeps the text as typed and
 * the limit it broke, so the field can be set to the limit.
 */
public class ScanException extends NumberFormatException {
    public String input;
    public long limit;

    public ScanException(String message) {
        super(message);
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }
}
