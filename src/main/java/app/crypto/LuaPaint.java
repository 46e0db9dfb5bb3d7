/*
 * Wraps an Android Paint as a Lua value with type code 13 and a metatable supplied by ApiBridge.
 * valueOf wraps a Paint. toPaint returns null for values of any other class and otherwise calls
 * unwrap, which gives back the Paint only while MenuCompatUtils.flag() is zero or negative.
 * typename rebuilds the name on each call from a five-byte array and the table from getTable,
 * transformed with values mixed from several helper codes.
 */
package app.crypto;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.ext.CodecHelpers;
import android.ext.CastHelper;
import android.graphics.Paint;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;

public class LuaPaint extends LuaValue {

    private Paint paint;

    private static final short[] table = {
                574,
                569,
                574,
                570,
                571,
                588,
                574,
                584,
                571,
                568,
                574,
                587
            };

    public static LuaTable result;
    private LuaPaint(Paint paint) {
        this.paint = paint;
    }

    public static LuaPaint valueOf(Paint paint) {
        return new LuaPaint(paint);
    }

    public static short[] getTable() {
        // Zero counts as a pass here, so the array is returned for any non-positive flag and null
        // for a positive one.
        if (HandlerTools.flag() <= 0){
            return table;
        } else {
            return null;
        }

    }

    public static Paint toPaint(LuaValue value) {
        return value instanceof LuaPaint ? unwrap((LuaPaint) value) : null;
    }

    /**
     * The cast is unchecked, so a non-LuaPaint argument throws ClassCastException when the flag is
     * non-positive.
     */
    public static Paint unwrap(Object obj) {
        return MenuCompatUtils.flag() <= 0 ? ((LuaPaint) obj).paint : null;
    }


    @Override
    public int type() {
        return 13;
    }

    @Override
    public String typename() {
        // The name is stored encoded and decoded on each call
        byte[] seed = {70, 86, 10, 89, 16};
        short[] table = getTable();
        // The constant is XORed with the int form of the helper's code, and the result is passed
        // as the last argument to transform after the table and two other mixed values.
        int key = 0x1ac00d ^ IntXorHelper.toInt(KeyProvider.keyCode());
        return CodecHelpers.decode(
                                seed,
                                ArgPacker.pack(
                                    CallHelpers.transform(
                                        table,
                                        0x1ac9aa ^ IntXorHelper.toInt(CompatHelper.offsetCode()),
                                        0x1aab76 ^ IntXorHelper.toInt(CastHelper.stepCode()),
                                        key
                                    )
                                ),
                                284470056L
        );
    }

    @Override
    public LuaValue getmetatable() {
        return ApiBridge.metatable();
    }

}
