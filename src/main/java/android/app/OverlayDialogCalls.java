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

public class OverlayDialogCalls {

    public static int seed() { return 0; }
    public static void setOnLongClickListener(ImageView view, View.OnLongClickListener listener) { view.setOnLongClickListener(listener); }
    public static void show(AlertDialog dialog) { Alert.show(dialog); }
    public static void removeView(ViewGroup group, View view) { group.removeView(view); }
    public static int flag() { return -1; }
    public static Runnable cleanupTask() { return OverlayCleanupTask.INSTANCE; }
    public static Iterator iterator(ArrayList list) { return list.iterator(); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static AlertDialog.Builder setPositiveButton(Context context, String text, DialogInterface.OnClickListener listener) { return new AlertDialog.Builder(context).setPositiveButton(text, listener); }
}
