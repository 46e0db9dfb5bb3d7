package app.crypto;

import android.app.AlertDialog;
import android.view.View;

public class BuilderCalls {

    public static int keySeed() { return 0; }
    public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
    public static AlertDialog.Builder setView(AlertDialog.Builder builder, View view) { return builder.setView(view); }
}
