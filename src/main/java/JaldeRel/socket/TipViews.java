package JaldeRel.socket;

import android.graphics.Paint;
import android.widget.TextView;

public class TipViews {

    public static void markLink(TextView view) { view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int keySeed() { return 0; }
}
