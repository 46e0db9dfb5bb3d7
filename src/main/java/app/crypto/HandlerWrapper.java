package app.crypto;

import android.ext.SafeHandler;
import android.os.Handler;

public class HandlerWrapper {

    public static Handler wrap(Handler handler) { return SafeHandler.wrap(handler); }
}
