package L.Mx;

import android.view.View;
import android.view.Window;

public class WindowFocus {

    public static View focusedView(Window w) { return w.getCurrentFocus(); }
}
