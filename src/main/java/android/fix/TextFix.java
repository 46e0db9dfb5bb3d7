package android.fix;

import android.text.Editable;

public class TextFix {

    public static int seed() { return 0; }
    public static CharSequence subSequence(Editable text, int start, int end) { return text.subSequence(start, end); }
}
