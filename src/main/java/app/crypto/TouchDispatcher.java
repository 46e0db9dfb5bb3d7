package app.crypto;

import android.view.MotionEvent;
import android.view.Window;

public class TouchDispatcher {

    public static boolean dispatchTouchEvent(Window.Callback callback, MotionEvent event) { return callback.dispatchTouchEvent(event); }
}
