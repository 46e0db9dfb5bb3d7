package JaldeRel.canvas;

import java.io.File;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

public class CanvasUtils {

    public static File defaultDir() { return Environment.getDataDirectory(); }
    public static StringBuilder concat(StringBuilder sb, Object value) { return sb.append(value); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void setEnabled(View view, boolean enabled) { view.setEnabled(enabled); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void cancel(Toast toast) { toast.cancel(); }
    public static int key() { return 0; }
}
