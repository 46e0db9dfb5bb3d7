/*
 * Wraps an Android Canvas as a Lua value with type code 12 and a metatable supplied by LuaBridge.
 * valueOf wraps a Canvas. toCanvas returns null for values of any other class and otherwise hands
 * the value to unwrap, which yields the Canvas only while StringUtils.flag() is non-negative.
 * typename rebuilds the name on every call from a byte array and the static table returned by
 * getTable.
 */
package app.crypto;

import JaldeRel.socket.ApiBridge;

import android.ext.CompatBridge;
import android.graphics.Canvas;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.compiler.LuaBridge;
import luaj.lib.LuaHelpers;

public class LuaCanvas extends LuaValue {

    private static final short[] table = {
        2985, 2987, 2988, 2984, 2985, 3039, 2985, 3034, 2985, 3032, 2988, 3035
    };

    private Canvas canvas;

    public static LuaValue instance;
    private LuaCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public static LuaCanvas valueOf(Canvas canvas) {
        return new LuaCanvas(canvas);
    }


    public static Canvas toCanvas(LuaValue value) {
        return value instanceof LuaCanvas ? unwrap((LuaCanvas) value) : null;
    }

    /**
     * The cast is unchecked, so passing anything but a LuaCanvas throws ClassCastException
     * whenever the flag test passes.
     */
    public static Canvas unwrap(Object obj) {
        if (StringUtils.flag() >= 0) {
            return ((LuaCanvas) obj).canvas;
        } else {
            return null;
        }
    }

    public static short[] getTable() {
        // This test runs the opposite way to unwrap's: the array is handed out only when the flag
        // is negative, and null is returned otherwise.
        if (RuntimeFlags.flag() < 0){
            return table;
        } else {
            return null;
        }
    }

    @Override
    public int type() {
        return 12;
    }

    @Override
    public String typename() {
        // The name is stored encoded and decoded on each call
        byte[] blob = {80, 3, 89, 66, 89, 17};
        short[] table = getTable();
        int key = 0x1ace15 ^ IntXorHelper.toInt(MenuCompatUtils.keyCode());
        return CompatBridge.decode(blob,
                ArgPacker.pack(
                    LuaHelpers.transform(
                        table,
                        0x1ab9c4 ^ IntXorHelper.toInt(ApiBridge.startCode()),
                        0x1ac22b ^ IntXorHelper.toInt(ValueSource.stepCode()),
                        key
                    )
                ),
                -1.6895151E09F
        );
    }

    @Override
    public LuaValue getmetatable() {
        return LuaBridge.metatable();
    }

}
