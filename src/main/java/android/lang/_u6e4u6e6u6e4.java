package android.lang;

import android.graphics.Bitmap;

import app.crypto.LuaBitmap;

import luaj.LuaValue;

public class _u6e4u6e6u6e4 {

    public static int _۟ۢ۟(String s) { return s.length(); }
    public static Bitmap _۟ۤۧ(LuaValue value) { return LuaBitmap.toBitmap(value); }
    public static int _۟ۥ() { return 0; }
    public static int _ۣ۟ۤ() { return -1; }
}
