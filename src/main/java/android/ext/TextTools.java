package android.ext;

import android.text.Editable;
import android.widget.EditText;

public class TextTools {

    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int flag() { return -1; }
    public static Editable getText(EditText edit) { return edit.getText(); }
}
