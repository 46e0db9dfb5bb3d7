package app.crypto;

import android.ext.Tools;
import android.widget.EditText;

public class EditTexts {

    public static void refresh(EditText view) { Tools.refresh(view); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
