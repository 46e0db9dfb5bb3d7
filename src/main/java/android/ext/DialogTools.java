package android.ext;

import android.content.DialogInterface;
import java.nio.charset.StandardCharsets;

public class DialogTools {

    public static String decrypt(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void dismiss(DialogInterface dialog) { dialog.dismiss(); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
