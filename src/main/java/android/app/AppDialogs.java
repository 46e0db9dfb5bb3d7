package android.app;

import android.content.DialogInterface;
import android.ext.Alert;
import android.ext.EditText;
import android.view.View;

public class AppDialogs {

    public static int check() { return -1; }
    public static String decodeKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int getId(View v) { return v.getId(); }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static void show(AlertDialog dialog) { Alert.show(dialog); }
    public static void show(AlertDialog dialog, EditText edit) { Alert.show(dialog, edit); }
}
