package android.app;

import android.content.DialogInterface;
import android.ext.Alert;
import android.ext.ParsedValue;
import android.view.View;

public class DialogCalls {

    public static int getId(View v) { return v.getId(); }
    public static long rangeHigh(ParsedValue value) { return value.high; }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static void show(AlertDialog dialog) { Alert.show(dialog); }
    public static void showWithFocus(AlertDialog dialog, View focus) { Alert.show(dialog, focus); }
}
