package luaj.compiler;

import JaldeRel.FloatingOverlay;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Locale;

public class u6e5u6e1u6e8 {

    public static Object _۟۟(HashMap<Object, Object> map, Object key, Object value) { return map.put(key, value); }
    public static int _۟۟۟(SpannableString s, Object span) { return s.getSpanStart(span); }
    public static int _۟۟ۡ() { return 0; }
    public static int _۟۟ۤ() { return 0; }
    public static Locale _۟۠ۨ() { return Locale.US; }
    public static void _۟ۡ(Canvas canvas, float degrees) { canvas.rotate(degrees); }
    public static String _۟ۡ۠(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int _۟ۡۢ() { return 0; }
    public static int _۟ۡۨ() { return 0; }
    public static int _۟ۢۤ() { return 0; }
    public static char _۟ۥۧ(Editable text, int i) { return text.charAt(i); }
    public static boolean _۟ۥۨ(ScrollView view, int direction) { return view.fullScroll(direction); }
    public static int _۟ۦ() { return 0; }
    public static void _۟ۧ(Canvas canvas, float degrees, float px, float py) { canvas.rotate(degrees, px, py); }
    public static void _ۣ۟ۢ(SpannableString s, Object span, int start, int end, int flags) { s.setSpan(span, start, end, flags); }
    public static int _ۣ۟ۤ() { return 0; }
    public static void _ۣ۟ۦ() { FloatingOverlay.destroy(); }
    public static int _ۣۣ۟() { return 1; }
}
