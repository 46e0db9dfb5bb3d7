package app.crypto;

import android.app.AlertDialog;

public class BuilderHelpers {

    public static AlertDialog.Builder apply(AlertDialog.Builder builder, boolean cancelable) { return builder.setCancelable(cancelable); }
}
