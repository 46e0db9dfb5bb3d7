package android.ext;

public class WrapperCalls {

    public static void release(Tools.ViewWrapper wrapper) { wrapper.release(); }
}
