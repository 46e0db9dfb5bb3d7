package android.lang;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import luaj.LuaValue;

public class _u6e4u6e6u6e4 {

    public static int _۟ۢ۟(String s) { return s.length(); }
    public static Bitmap _۟ۤۧ(LuaValue value) { return BitmapFactory.decodeFile(value.checkjstring()); }
    public static int _۟ۥ() { return 0; }
    public static int _ۣ۟ۤ() { return -1; }
}
