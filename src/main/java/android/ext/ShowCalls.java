package android.ext;

import android.app.AlertDialog;
import java.nio.charset.StandardCharsets;

public class ShowCalls {

    public static int seed() { return 0; }
    public static String decode(byte[] data, String key, long salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String textOf(Exception e) { return e.toString(); }
    public static void show(AlertDialog dialog) { dialog.show(); }
}
