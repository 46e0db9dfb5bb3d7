package luaj.compiler;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class CompilerHooks {

    public static int keySeed() { return 0; }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(textId, listener); }
}
