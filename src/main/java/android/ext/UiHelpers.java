package android.ext;

import android.app.Dialog;
import android.view.Window;
import java.nio.charset.StandardCharsets;

public class UiHelpers {

    public static String decodeString(byte[] data, String key, float salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int getKey() { return 0; }
    public static Window getWindow(Dialog dialog) { return dialog.getWindow(); }
}
