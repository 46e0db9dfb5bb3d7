package app.crypto;

import android.app.AlertDialog;

public class DialogText {

    public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
    public static int state() { return 1; }
}
