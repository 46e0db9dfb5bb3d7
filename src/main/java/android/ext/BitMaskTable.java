/*
 * Precomputes sign, low-bit, sign-extension and full-width masks for 8, 16 and 32-bit widths, and
 * uses them to compare, truncate or sign-extend longs and to turn values into text. The static
 * block fills the 12-entry table when the class loads, and the table is read only through masks().
 * isBelow and maskBits index it as group*4+slot. formatMaskFlag shifts the value first, then picks
 * NumberText formatting or textFor, which tries several text sources in describe.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.WidthIndex;

import JaldeRel.StringCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;

import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.CallHelpers;
import app.crypto.NpHelpers;
import app.crypto.NumberText;

/**
 * 为 8、16、32 位宽度预先计算掩码，并按宽度比较、截断和格式化数值
 */
public class BitMaskTable
{
    public static void main(String[] args) {
    }

    /**
     * SLOT_0..SLOT_3 are the slot offsets within a width's group of four masks; SLOT_4 is the
     * group stride, and the constants also serve as loop bounds.
     */
    private static final int SLOT_0 = 0;
    private static final int SLOT_1 = 1;
    private static final int SLOT_2 = 2;
    private static final int SLOT_3 = 3;
    private static final int SLOT_4 = 4;

    /**
     * Three groups of four masks, one per width index 0..2; index 3 (64 bits) has no group and
     * must be handled before indexing.
     */
    private static long[] MASKS = new long[12];

    static {
        // 每种宽度 4 个掩码：符号位、低位、符号扩展位、全宽
        for(int i = SLOT_0; i < SLOT_3; i++) {
            // For i = 0, 1, 2 the width is 1, 2 or 4 bytes, that is 8, 16 or 32 bits; for i = 0,
            // mask = 0xFF.
            long mask = (1L<<((1<<i)*8))-SLOT_1;
            // All bits below the sign bit, 0x7F for 8 bits.
            long left = mask>>SLOT_1;
            // Sign bit only: ~0x7F & 0xFF = 0x80.
            masks()[i*SLOT_4+SLOT_0] = ~left&mask;
            masks()[i*SLOT_4+SLOT_1] = left;
            // The sign bit and every bit above it up to bit 63, 0xFFFFFFFFFFFFFF80 for 8 bits,
            // ORed in to sign-extend.
            masks()[i*SLOT_4+SLOT_2] = ~left;
            masks()[i*SLOT_4+SLOT_3] = mask;
        }
    }

    //按指定宽度以有符号方式判断左边的值是否小于右边的值
    //宽度类型为 3 时直接比较 long 值
    public static boolean isBelow(final long left, final long right, final int maskWidth) {
        int maskType = WidthIndex.toIndex(maskWidth);
        // Index 3 has no group in the table, so it must return here before any lookup.
        if(maskType == SLOT_3)
            return left<right;
        // Bits above the width are ignored. With equal sign bits the low bits decide; otherwise
        // left is below exactly when its sign bit is set, e.g. width 8, left 0xFF (-1), right 0x01
        // gives true.
        if((left&masks()[maskType*SLOT_4+SLOT_0]) == (right&masks()[maskType*SLOT_4+SLOT_0])) {
            return (left&masks()[maskType*SLOT_4+SLOT_1])<(right&masks()[maskType*SLOT_4+SLOT_1]);
        }
        else if((left&masks()[maskType*SLOT_4+SLOT_0]) == 0)
            return false;
        else
            return true;
    }

    //按宽度类型截断数值（setOrClear 为 true），否则按符号位做符号扩展
    public static long maskBits(long mask, final int maskWidth, final boolean setOrClear) {
        // maskWidth is used directly as the index, without WidthIndex.toIndex, so it must already
        // be 0..3; 3 leaves the value unchanged.
        if(maskWidth != SLOT_3) {
            // True truncates to the width; false clears or sets every bit from the sign bit up.
            // Index 0, value 0x1F0: truncating gives 0xF0, sign-extending gives 0xF0 | ~0x7F =
            // -16.
            if(setOrClear)
                mask &= masks()[maskWidth*SLOT_4+SLOT_3];
            else if((mask&masks()[maskWidth*SLOT_4+SLOT_0])==0)
                mask &= masks()[maskWidth*SLOT_4+SLOT_1];
            else
                mask |= masks()[maskWidth*SLOT_4+SLOT_2];
        }
        return mask;
    }

    public static String formatMask(long mask, int maskWidth) {
        // The boolean passed to StringCalls.formatValue is fixed to false.
        return StringCalls.formatValue(mask, maskWidth, false);
    }

    public static String formatMaskFlag(long mask, int maskWidth, boolean setOrClear) {
        int maskType = WidthIndex.toIndex(maskWidth);
        mask = DispatchHelpers.shiftMask(mask, maskType, setOrClear);
        // 2<<maskType gives 2, 4, 8 or 16 for indices 0..3. The else branch goes through textFor,
        // which can return null.
        if(setOrClear)
            return NumberText.format(2<<maskType, mask);
        else
            return textFor(mask);
    }

    /**
     * Shared table that describe slices, using XOR-derived bounds and keys, to decode its texts.
     */
    private static final short[] TEXT_SHORTS = new short[] { (short)1811, (short)1819, (short)1811, (short)1810, (short)1811, (short)1895, (short)1814, (short)1895, (short)1811, (short)1809, (short)1814, (short)1819, (short)403, (short)407, (short)406, (short)406, (short)403, (short)482, (short)403, (short)403, (short)403, (short)405, (short)403, (short)410, (short)424, (short)425, (short)429, (short)426, (short)429, (short)475, (short)424, (short)472, (short)429, (short)476, (short)429, (short)473, (short)2412, (short)2404, (short)2412, (short)2408, (short)2409, (short)2328, (short)2412, (short)2328, (short)2412, (short)2415, (short)2412, (short)2404, (short)1183, (short)1176, (short)1178, (short)1181, (short)1183, (short)1258, (short)1178, (short)1258, (short)1183, (short)1261, (short)1183, (short)1259 };


    public static short[] textShorts() {
        // Returns the table only while ByteArrayWriter.checkLevel() is zero or negative, otherwise
        // null.
        return ByteArrayWriter.checkLevel() > 0 ? null : TEXT_SHORTS;
    }


    public static long[] masks() {
        // Returns the table only while ByteArrayWriter.checkLevel() is negative, otherwise null.
        return ByteArrayWriter.checkLevel() >= 0 ? null : MASKS;
    }


    /**
     * 将数值转换成可读文本
     */
    public static String textFor(long mask) {
        // describe runs only when NpHelpers.checkFlag() is negative; otherwise the result is null.
        return NpHelpers.checkFlag() >= 0 ? null : describe(mask);
    }

    // 依次尝试几种方式取得文本，都失败时使用默认文本
    private static String describe(long mask)
    {
        byte[] bytes = {28, 30, 81};
        short[] shorts = textShorts();
        int key = 0x1aac5c ^ IntXorHelper.toInt(ByteArrayDecoder.seed());
        // Each decode call gets a byte array plus a packed slice of textShorts(), and the slice
        // bounds and keys are constants XORed with seed values read at run time.
        String name = MenuCompatUtils.decode(bytes,
                ArgPacker.pack(IntToString.slice(shorts, 0x1ac92c ^ IntXorHelper.toInt(WidgetCalls.seed()),
                0x1ac60c ^ IntXorHelper.toInt(TextKeys.seed()), key)), true);
        byte[] argBytes = {16, 2};
        short[] argShorts = textShorts();
        int argKey = 0xddfc ^ IntXorHelper.toInt(LogWarnCalls.seed());
        // First source: CallHelpers.resolve with the decoded name, the decoded argument text and
        // the value formatted by ByteArrayWriter.formatLong.
        final String UNDEFINED = CallHelpers.resolve(name,
                CodecHelpers.decodeText(argBytes,
                ArgPacker.pack(NumberText.slice(argShorts, 0x1abaa8 ^ IntXorHelper.toInt(FileGate.seed()),
                0x1abdee ^ IntXorHelper.toInt(IntToString.seed()), argKey)), -2126857415L), null,
                ByteArrayWriter.formatLong(mask));
        String t = UNDEFINED;
        // The do/while(false) runs once, so break skips this step when an earlier source already
        // produced text.
        do
        {
            if(t != null)
                break;
            try
            {
                // Second source. A Throwable is logged and leaves t null, so the next step still
                // runs.
                t = WindowCalls.toHexString(mask);
            }
            catch(Throwable e)
            {
                byte[] errBytes = {127, 88, 23, 88, 80, 69, 25, 81, 4, 92, 93, 17, 10};
                short[] errShorts = textShorts();
                int errKey = 0x1abf7a ^ IntXorHelper.toInt(IntToString.base());
                ToastLogCalls.logError(MenuCompatUtils.decode(errBytes,
                        ArgPacker.pack(ByteArrayWriter.extract(errShorts,
                        0x1aaac5 ^ IntXorHelper.toInt(ByteArrayWriter.seed()),
                        0xdc53 ^ IntXorHelper.toInt(LogWarnCalls.seed()), errKey)), true), e);
            }
        }
        while(false);
        do
        {
            if(t != null)
                break;
            try
            {
                // Third source: the value is appended to a fresh StringBuilder and converted to
                // text.
                t = StringCalls.toText(WindowCalls.append(new StringBuilder(), mask));
            }
            catch(Throwable e)
            {
                byte[] errBytes = {112, 14, 68, 11, 88, 64, 22, 7, 87, 15, 85, 20, 2};
                short[] errShorts = textShorts();
                int errKey = 0x1acc66 ^ IntXorHelper.toInt(TextKeys.base());
                ToastLogCalls.logError(ByteArrayDecoder.decode(errBytes,
                        ArgPacker.pack(SpanCalls.slice(errShorts,
                        0x1abab7 ^ IntXorHelper.toInt(OverlayDialogCalls.seed()),
                        0x1abde7 ^ IntXorHelper.toInt(ApiBridge.base()), errKey)), 18640), e);
            }
        }
        while(false);
        // Last resort after all three sources gave null: a decoded fallback text.
        if(t == null) {
            byte[] fallbackBytes = {3, 85, 94, 10};
            short[] fallbackShorts = textShorts();
            int fallbackKey = 0x1abfd9 ^ IntXorHelper.toInt(TextKeys.offset());
            t = CodecHelpers.decodeText(fallbackBytes,
                    ArgPacker.pack(IntToString.slice(fallbackShorts,
                    0x1ab9fd ^ IntXorHelper.toInt(ObjectWrappers.seed()),
                    0x1aabb4 ^ IntXorHelper.toInt(CompatBridge.seed()), fallbackKey)), -2061360668L);
        }
        return t;
    }

}
