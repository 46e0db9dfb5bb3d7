package app.crypto;

import android.app.AlertDialog;
import android.content.Context;

public class AlertCalls {

    public static AlertDialog.Builder newBuilder(Context context, CharSequence message) { return new AlertDialog.Builder(context).setMessage(message); }
    public static int state() { return 1; }
}
