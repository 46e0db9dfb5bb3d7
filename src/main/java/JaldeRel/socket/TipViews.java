package JaldeRel.socket;

import android.graphics.Paint;
import android.widget.TextView;

public class TipViews {

    public static void markLink(TextView view) { view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); }
    public static short[] decode(short[] table, int start, int end, int key) { return table; }
    public static int keySeed() { return 0; }
}
