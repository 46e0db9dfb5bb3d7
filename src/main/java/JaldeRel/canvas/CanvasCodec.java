package JaldeRel.canvas;

import android.app.AlertDialog;

public class CanvasCodec {

    public static AlertDialog wrapDialog(AlertDialog dialog) { return dialog; }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
