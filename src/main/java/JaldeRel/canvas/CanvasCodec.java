package JaldeRel.canvas;

import android.app.AlertDialog;

public class CanvasCodec {

    public static AlertDialog wrapDialog(AlertDialog dialog) { return dialog; }
    public static short[] decode(short[] table, int start, int end, int key) { return table; }
}
