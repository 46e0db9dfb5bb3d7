/*
 * An unchecked exception type, so callers need not declare it; each constructor passes its
 * arguments unchanged to the matching RuntimeException constructor.
 */
package android.ext;

public class AppException extends RuntimeException {

    private static final long serialVersionUID = 3496448765514398615L;

    public AppException() {
    }

    public AppException(String msg) {
        super(msg);

    }

    public AppException(String msg, Throwable e) {
        super(msg, e);
    }

    public AppException(String msg, Throwable e, boolean enableSuppression, boolean writableStackTrace) {
        super(msg, e, enableSuppression, writableStackTrace);
    }

    public AppException(Throwable e) {
        super(e);
    }

}
