package android.fix;

import android.app.AlertDialog;
import android.ext.OverlayConfig;
import android.view.Window;

/**
 * Shows a dialog that the service builds: its window goes over the other apps, as the floating
 * window does, because a service has no activity window to attach it to.
 */
public class DialogFix {

    public static void apply(AlertDialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setType(OverlayConfig.getWindowType());
        }
        dialog.show();
    }
}
