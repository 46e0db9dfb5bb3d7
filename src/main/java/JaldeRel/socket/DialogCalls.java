package JaldeRel.socket;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogCalls {

    public static void setOnShowListener(AlertDialog dialog, DialogInterface.OnShowListener listener) { dialog.setOnShowListener(listener); }
}
