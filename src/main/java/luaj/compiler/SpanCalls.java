package luaj.compiler;

import JaldeRel.FloatingOverlay;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Locale;

public class SpanCalls {

    public static Object put(HashMap<Object, Object> map, Object key, Object value) { return map.put(key, value); }
    public static int getSpanStart(SpannableString s, Object span) { return s.getSpanStart(span); }
    public static int seed() { return 0; }
    public static Locale locale() { return Locale.US; }
    public static void rotate(Canvas canvas, float degrees) { canvas.rotate(degrees); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static char charAt(Editable text, int i) { return text.charAt(i); }
    public static boolean fullScroll(ScrollView view, int direction) { return view.fullScroll(direction); }
    public static void rotate(Canvas canvas, float degrees, float px, float py) { canvas.rotate(degrees, px, py); }
    public static void setSpan(SpannableString s, Object span, int start, int end, int flags) { s.setSpan(span, start, end, flags); }
    public static void destroyOverlay() { FloatingOverlay.destroy(); }
    public static int state() { return 1; }
}
