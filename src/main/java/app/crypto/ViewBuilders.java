package app.crypto;

import android.app.AlertDialog;
import android.view.View;

public class ViewBuilders {

    public static AlertDialog.Builder setView(AlertDialog.Builder builder, View view) { return builder.setView(view); }
}
