package L.Mx;

import android.view.MotionEvent;
import android.view.Window;

public class CallbackDispatch {

    public static boolean dispatchTrackballEvent(Window.Callback c, MotionEvent e) { return c.dispatchTrackballEvent(e); }
}
