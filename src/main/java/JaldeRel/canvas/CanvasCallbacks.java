package JaldeRel.canvas;

import android.view.View;

public class CanvasCallbacks {

    public static void dispatchFocusChange(View.OnFocusChangeListener listener, View view, boolean hasFocus) { listener.onFocusChange(view, hasFocus); }
}
