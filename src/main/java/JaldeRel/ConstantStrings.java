/*
 * Supplies string constants: firstText and secondText each return the packed form of
 * ProxyHelper.emptyString(), while getConstant packs a slice of the short table, whose three
 * bounds are fixed constants XORed with mixed key values, and passes it with a byte array to a
 * decoder.
 */
package JaldeRel;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CanvasKeys;

import android.app.ProxyHelper;
import android.ext.CodecHelpers;
import android.lang.IntXorHelper;
import android.menu.MenuUtils;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import app.crypto.CallHelpers;

public class ConstantStrings {

    private static final short[] TABLE = new short[]{2253 - 46, 2253 - 47, 2253 - 51, 2253 - 53, 2253 - 51,
            2253 - 58, 2253 - 51, 2253 - 58, 2253 - 51, 2253 - 49, 2253 - 51, 2253 + 28};

    public static String firstText() {
        return ArgPacker.pack(ProxyHelper.emptyString());
    }

    public static String secondText() {
        return ArgPacker.pack(ProxyHelper.emptyString());
    }

    public static String getConstant() {
        return MenuCompatUtils.decodeBytes(new byte[]{84, 31, 0},
                ArgPacker.pack(MenuUtils.sliceShorts(tableOrNull(),
                        0x1ab623 ^ IntXorHelper.mix(CodecHelpers.seedA()), 0x1abdc5 ^ IntXorHelper.mix(CallHelpers.keyD()),
                        0x1abea9 ^ IntXorHelper.mix(CanvasKeys.keyH()))),
                true);
    }

    /**
     * Returns the shared table only when CompatCalls.flag() is positive; otherwise callers such as
     * getConstant pass null to the slicing helper.
     */
    public static short[] tableOrNull() {
        return CompatCalls.flag() > 0 ? TABLE : null;
    }
}
