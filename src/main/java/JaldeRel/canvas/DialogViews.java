package JaldeRel.canvas;

import android.view.View;

public class DialogViews {

    public static View wrap(View view) { return view; }
}
