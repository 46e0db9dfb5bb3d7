package android.app;

import JaldeRel.OverlayCleanupTask;
import android.content.Context;
import android.content.DialogInterface;
import android.ext.Alert;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Iterator;

public class _u6e0u6dfu6e5 {

    public static int _۟() { return 0; }
    public static int _۟۟۠() { return 0; }
    public static void _۟۟ۦ(ImageView view, View.OnLongClickListener listener) { view.setOnLongClickListener(listener); }
    public static int _۟۠ۧ() { return 0; }
    public static int _۟۠ۨ() { return 0; }
    public static int _۟ۡ۠() { return 0; }
    public static void _۟ۡۦ(AlertDialog dialog) { Alert.show(dialog); }
    public static int _۟ۡۧ() { return 0; }
    public static int _۟ۡۨ() { return 0; }
    public static void _۟ۤ۠(ViewGroup group, View view) { group.removeView(view); }
    public static int _۟ۤۢ() { return -1; }
    public static int _۟ۤۧ() { return 0; }
    public static Runnable _۟ۥ() { return OverlayCleanupTask.INSTANCE; }
    public static Iterator _ۣ۟(ArrayList list) { return list.iterator(); }
    public static int _ۣ۟۠() { return 0; }
    public static String _ۣ۟ۡ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int _ۣ۟ۤ() { return 0; }
    public static AlertDialog.Builder _ۣ۟ۧ(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static AlertDialog.Builder _ۣ۟ۧ(Context context, String text, DialogInterface.OnClickListener listener) { return new AlertDialog.Builder(context).setPositiveButton(text, listener); }
}
