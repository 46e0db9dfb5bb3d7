package L.Mx;

import android.view.View;

public class ClickForwarder {

    public static void forwardClick(View.OnClickListener l, View v) { l.onClick(v); }
    public static int guard() { return 0; }
}
