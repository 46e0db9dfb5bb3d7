package luaj.lib;

import JaldeRel.FloatingOverlay;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.ext.Config;
import android.ext.Log;
import android.ext.Tools;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastLogCalls {

    public static int logError(Throwable e) { return Log.e(e); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int seed() { return 0; }
    public static boolean isOverlayDestroyed() { return FloatingOverlay.isDestroyed(); }
    public static String empty() { return ""; }
    public static AlertDialog.Builder setNegativeButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static void show(Config.Option option) { option.show(); }
    public static void setView(Toast toast, View view) { toast.setView(view); }
    public static int logError(String message, Throwable e) { return Log.e(message, e); }
    public static Context getContext() { return Tools.getContext(); }
    public static void setText(TextView view, CharSequence text) { view.setText(text); }
    public static int state() { return 1; }
}
