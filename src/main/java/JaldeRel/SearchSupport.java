package JaldeRel;

import android.ext.CodeMenuItem;
import android.ext.ParsedValue;
import android.ext.SearchButtonListener;
import android.ext.StateSnapshot;
import android.widget.EditText;

public class SearchSupport {

    public static int guard() { return 0; }
    public static ParsedValue parseRange(StateSnapshot s, String text, int flags, int sign) { return SearchButtonListener.parseValue(s, text, flags, sign); }
    public static void showError(NumberFormatException e, EditText t) { CodeMenuItem.showError(e, t); }
}
