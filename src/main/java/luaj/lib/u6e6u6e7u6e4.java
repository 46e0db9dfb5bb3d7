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

public class u6e6u6e7u6e4 {

    public static int _۟(Throwable e) { return Log.e(e); }
    public static String _۟۟ۤ(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int _۟۟ۥ() { return 0; }
    public static int _۟۠ۥ() { return 0; }
    public static boolean _۟ۡ۟() { return FloatingOverlay.isDestroyed(); }
    public static String _۟ۡ۠() { return ""; }
    public static AlertDialog.Builder _۟ۡۦ(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener) { return builder.setNegativeButton(text, listener); }
    public static void _۟ۤۥ(Config.Option option) { option.show(); }
    public static void _۟ۥۡ(Toast toast, View view) { toast.setView(view); }
    public static int _۟ۥۥ(String message, Throwable e) { return Log.e(message, e); }
    public static Context _۟ۥۨ() { return Tools.getContext(); }
    public static void _ۣ۟۟(TextView view, CharSequence text) { view.setText(text); }
    public static String _ۣ۟۟(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int _ۣ۟ۢ() { return 0; }
    public static int _ۣ۟ۧ() { return 1; }
}
