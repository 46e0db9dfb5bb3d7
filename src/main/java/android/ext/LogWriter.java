package android.ext;

public class LogWriter {

    public static int error(String tag, Throwable e) { return Log.e(tag, e); }
    public static int write(String tag, String message, Throwable e) { return Log.w(tag, message, e); }
}
