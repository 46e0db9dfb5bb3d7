package android.ext;

import android.text.Editable;
import android.widget.EditText;

public class TextAccess {

    public static Editable getText(EditText edit) { return edit.getText(); }
}
