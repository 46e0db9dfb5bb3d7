package JaldeRel.canvas;

import android.app.AlertDialog;
import android.view.Window;

public class DialogAccess {

    public static Window windowOf(AlertDialog dialog) { return dialog.getWindow(); }
}
