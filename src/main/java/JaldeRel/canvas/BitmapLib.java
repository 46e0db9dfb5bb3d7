package JaldeRel.canvas;

import app.crypto.LuaBitmap;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.lib.TwoArgFunction;

/**
 * The bitmap library: the global table bitmap, whose encode makes a bitmap, and whose functions a
 * bitmap also offers as its methods.
 */
public class BitmapLib extends TwoArgFunction {

    @Override
    public LuaValue call(LuaValue modname, LuaValue env) {
        LuaTable bitmap = new LuaTable();
        bitmap.set("encode", new BitmapEncodeFunction(this));
        bitmap.set("flipHorizontal", new BitmapFlipHorizontalFunction(this));
        bitmap.set("flipVertical", new BitmapFlipVerticalFunction(this));
        bitmap.set("recycle", new BitmapRecycleFunction(this));
        bitmap.set("size", new BitmapSizeFunction(this));
        LuaBitmap.instance = LuaValue.tableOf(new LuaValue[]{INDEX, bitmap});
        env.set("bitmap", bitmap);
        return env;
    }
}
