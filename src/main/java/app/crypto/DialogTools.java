package app.crypto;

import android.content.DialogInterface;

public class DialogTools {

    public static void dismiss(DialogInterface dialog) { dialog.dismiss(); }
}
