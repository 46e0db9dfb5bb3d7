package JaldeRel.socket;

import android.app.AlertDialog;

public class DialogFactory {

    public static AlertDialog create(AlertDialog.Builder builder) { return builder.create(); }
}
