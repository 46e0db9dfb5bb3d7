package android.app;

import android.content.DialogInterface;
import android.ext.Alert;
import android.ext.EditText;
import android.view.View;

public class AppCalls {

    public static int getId(View v) { return v.getId(); }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static void show(AlertDialog dialog, EditText edit) { Alert.show(dialog, edit); }
}
