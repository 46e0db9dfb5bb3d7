package android.ext;

import android.app.AlertDialog;
import java.nio.charset.StandardCharsets;

public class _u6e4u6e1u6e1 {

    public static int _۟۟() { return 0; }
    public static String _۟ۡۥ(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String _۟ۡۧ(Exception e) { return e.toString(); }
    public static void _۟ۤۥ(AlertDialog dialog) { dialog.show(); }
}
