package app.crypto;

import android.app.AlertDialog;
import android.ext.InternalKeyboard$Flags;
import android.view.View;

public class DialogBuilders {

    public static int keySeed() { return 0; }
    public static void setKeyboardFlags(View view, InternalKeyboard$Flags flags) { view.setTag(flags); }
    public static AlertDialog.Builder setView(AlertDialog.Builder builder, View view) { return builder.setView(view); }
}
