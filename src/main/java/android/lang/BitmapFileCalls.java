package android.lang;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import luaj.LuaValue;

public class BitmapFileCalls {

    public static int length(String s) { return s.length(); }
    public static Bitmap decodeFile(LuaValue value) { return BitmapFactory.decodeFile(value.checkjstring()); }
    public static int seed() { return 0; }
    public static int flag() { return -1; }
}
