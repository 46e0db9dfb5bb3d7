package luaj.lib;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ScrollView;

import luaj.LuaFunction;
import luaj.Varargs;

public class u6e6u6e7u6e8 {

    public static void _۟۟۟(ScrollView view, boolean fill) { view.setFillViewport(fill); }
    public static int _۟۟۠() { return 0; }
    public static int _۟۟ۥ() { return 0; }
    public static LuaFunction _۟ۡ(Varargs args, int i) { return args.checkfunction(i); }
    public static Editable _۟ۡۨ(EditText view) { return view.getText(); }
    public static String _۟ۢ۟(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int _۟ۢۡ() { return 0; }
    public static int _۟ۤۢ() { return 0; }
    public static int _۟ۥ() { return 0; }
    public static int _ۣ۟۟() { return 0; }
    public static int _ۣ۟ۡ() { return -1; }
    public static int _ۣ۟ۥ() { return 0; }
    public static int _ۣ۟ۨ() { return 0; }
}
