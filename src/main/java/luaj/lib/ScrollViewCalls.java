package luaj.lib;

import android.text.Editable;
import android.widget.EditText;
import android.widget.ScrollView;

import luaj.LuaFunction;
import luaj.Varargs;

public class ScrollViewCalls {

    public static void setFillViewport(ScrollView view, boolean fill) { view.setFillViewport(fill); }
    public static int seed() { return 0; }
    public static LuaFunction checkfunction(Varargs args, int i) { return args.checkfunction(i); }
    public static Editable getText(EditText view) { return view.getText(); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flag() { return -1; }
}
