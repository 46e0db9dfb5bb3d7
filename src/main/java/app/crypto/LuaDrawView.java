/*
 * Wraps a DrawView as a Lua value with type code 10 and a metatable supplied by LuaSupport.
 * valueOf wraps a view. toView rejects values of any other class with null and passes the rest to
 * unwrap, which returns the view only when MenuHelper.flag() is zero or negative. typename decodes
 * its result afresh on each call from a four-byte array and the table from getTable.
 */
package app.crypto;

import JaldeRel.DrawView;
import JaldeRel.StringDecoder3;

import android.app.Casts;
import android.ext.CodecHelpers;
import android.ext.CastHelper;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.BufferAccess;
import luaj.compiler.LuaSupport;

public class LuaDrawView extends LuaValue {

    private static final short[] table = {
        3189, 3189, 3189, 3184, 3189, 3188, 3189, 3078, 3184, 3185, 3184,
        3075
    };
    /**
     * This field is private and assigned only in the constructor, so each wrapper holds one fixed
     * view for its whole life.
     */
    private DrawView view;

    public static LuaValue instance;

    private LuaDrawView(DrawView view) {
        this.view = view;
    }

    public static LuaDrawView valueOf(DrawView view) {
        return new LuaDrawView(view);
    }

    public static short[] getTable() {
        // The array is returned only for a negative flag; a flag of zero or above gives null,
        // which then flows into typename's transform call.
        if (BufferAccess.flag() < 0){
            return table;
        } else {
            return null;
        }
    }

    public static DrawView toView(LuaValue value) {
        return value instanceof LuaDrawView ? unwrap((LuaDrawView) value) : null;
    }

    public static DrawView unwrap(Object obj) {
        return MenuHelper.flag() <= 0 ? ((LuaDrawView) obj).view : null;
    }

    @Override
    public int type() {
        return 10;
    }

    @Override
    public String typename() {
        // The name is stored encoded and decoded on each call
        byte[] data = {71, 95, 92, 67};
        short[] table = getTable();
        int key = 0x1aab46 ^ IntXorHelper.toInt(Casts.keyCode());
        return CodecHelpers.decode(
                data,
                ArgPacker.pack(
                    CompatUtils2.transform(
                        table,
                        0x1aaf02 ^ IntXorHelper.toInt(CastHelper.startCode()),
                        0x1aaed3 ^ IntXorHelper.toInt(StringDecoder3.stepCode()),
                        key
                    )
                ),
                1965327688L);
    }

    @Override
    public LuaValue getmetatable() {
        return LuaSupport.metatable();
    }

}
