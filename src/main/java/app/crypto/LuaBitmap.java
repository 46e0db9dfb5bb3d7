/*
 * Wraps an Android Bitmap as a Lua value with type code 11 and a metatable supplied by
 * RuntimeHelper. valueOf builds a wrapper. toBitmap returns null for any Lua value of another
 * class and passes the rest to unwrap. typename rebuilds the name on each call from a byte array
 * and the table that getTable returns under a flag check.
 */
package app.crypto;

import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.CompatHelper;

import android.ext.BindCheck;
import android.graphics.Bitmap;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.compiler.CompilerUtils;

public class LuaBitmap extends LuaValue {

    private Bitmap bitmap;

    private static final short[] table = {
        2015, 2013, 2015, 2015, 2015, 2003, 2010, 1967, 2010, 2010, 2010, 1960
    };

    public static LuaValue instance;
    private LuaBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static LuaBitmap valueOf(Bitmap bitmap) {
        return new LuaBitmap(bitmap);
    }

    public static short[] getTable() {
        return CanvasTableC.flag() >= 0 ? table : null;
    }

    public static Bitmap toBitmap(LuaValue value) {
        return value instanceof LuaBitmap ? unwrap((LuaBitmap) value) : null;
    }

    /**
     * The cast is unchecked, so a non-LuaBitmap argument throws ClassCastException when
     * BindCheck.flag() is positive. If the flag is zero or negative, it returns null without
     * touching obj.
     */
    public static Bitmap unwrap(Object obj) {
        if (BindCheck.flag() > 0){
            return ((LuaBitmap) obj).bitmap;
        } else {
            return null;
        }
    }


    @Override
    public int type() {
        return 11;
    }

    @Override
    public String typename() {
        // The name is stored encoded and decoded on each call
        byte[] blob = {4, 15, 21, 91, 83, 66};
        // This is null when CanvasTableC.flag() is negative; otherwise it is the shared static
        // array itself, not a copy.
        short[] table = getTable();
        int key = 0x1ab976 ^ IntXorHelper.toInt(CompilerUtils.keyCode());
        return MenuCompatUtils.decode(blob,
                ArgPacker.pack(
                    MenuHelper.transform(
                        table,
                        0x1ac5ca ^ IntXorHelper.toInt(CompatHelper.startCode()),
                        0xdc2b ^ IntXorHelper.toInt(CompatHelper.stepCode()),
                        key
                    )
                ),
                true
        );
    }

    @Override
    public LuaValue getmetatable() {
        return RuntimeHelper.metatable();
    }

}
