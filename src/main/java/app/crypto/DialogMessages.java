package app.crypto;

import android.app.AlertDialog;

public class DialogMessages {

    public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
}
