package JaldeRel.canvas;

import android.app.ActionBar;
import android.app.Dialog;

public class CanvasCompat {

    public static ActionBar getActionBar(Dialog dialog) { return dialog.getActionBar(); }
}
