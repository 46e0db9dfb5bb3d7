package app.crypto;

import android.ext.EditText;
import android.ext.Tools;

public class EditTools {

    public static void refresh(EditText view) { Tools.refresh(view); }
}
