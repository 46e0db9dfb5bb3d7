package android.ext;

import android.text.ClipboardManager;

public class ClipboardCompat {

    public static void setText(ClipboardManager manager, Object text) { manager.setText((CharSequence) text); }
}
