package JaldeRel.canvas;

import android.ext.InputPanel;
import android.ext.SearchDialog;
import android.view.View;

public class SearchBridge {

    public static boolean search(byte session, String text, int resultMask, int inputMask, int encType, long rangeStart, long rangeEnd) { return SearchDialog.search(session, text, resultMask, inputMask, encType, rangeStart, rangeEnd); }
    public static void setListener(InputPanel panel, View.OnClickListener listener) { panel.setListener(listener); }
    public static int guard() { return -1; }
}
