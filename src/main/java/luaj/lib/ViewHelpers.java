package luaj.lib;

import android.graphics.Bitmap;
import android.widget.ImageView;

import luaj.LuaValue;

public class ViewHelpers {

    public static void setImageBitmap(ImageView view, Bitmap bitmap) { view.setImageBitmap(bitmap); }
    public static String typeName(LuaValue v) { return v.typename(); }
}
