package android.ext;

import JaldeRel.StringDecoder2;
import JaldeRel.canvas.HexDecryptorB;

import android.fix.StringDecoder;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Lua function that runs SearchDialog.search over a path and an address range. It returns true on
 * success, null when the search reports false, and error text when a number cannot be parsed.
 */
final class LoadFunction extends AbstractScriptFunction {
    private static final short[] encoded = {
            0x04AC, 0x04AD, 0x04A9, 0x04A9, 0x04AC, 0x04DA, 0x04AC, 0x04DE, 0x04A9,
            0x04AC, 0x04AC, 0x04D9, 0x067D, 0x0678, 0x067D, 0x067A, 0x0678, 0x060C,
            0x067D, 0x060C, 0x067D, 0x067A, 0x067D, 0x060F
    };

    final Script script;

    LoadFunction(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 5;
    }

    @Override
    public Varargs call(Varargs arg) {
        script.running = false;
        try {
            int start;
            int end;

            // The low seven bits of argument 2 choose the argument order. Nonzero means argument 2
            // is the start and argument 3 the end; zero, including an absent argument, swaps them.
            // For example, (p, 5, 100) gives start 5 and end 100, while (p, 128, 10) gives 128 &
            // 0x7f = 0, so start 10 and end 128, before clamping.
            if ((arg.optint(2, 0) & 0x7f) != 0) {
                start = Script.clampStart(arg.optint(2, 127));
                // The defaults are 127 for the start and 536870912 (2^29) for the end. Both ranges
                // pass through the clamp helpers.
                end = Script.clampEnd(arg.optint(3, 536870912));
            } else {
                start = Script.clampStart(arg.optint(3, 127));
                end = Script.clampEnd(arg.optint(2, 536870912));
            }

            String path;

            path = arg.optjstring(1, XorDecoder.decodeLong(new byte[] {
                    0x00
            }, StringTable.unpack(HexDecryptorB.decodeChars(
                    encoded,
                    StringDecoder.hash(new String(new char[] {
                            0x06E1, 0x06E3, 0x06E8
                    })) ^ 0x001AAF06,
                    StringDecoder.hash(new String(new char[] {
                            0x06E0, 0x06E8
                    })) ^ 0x0000DC04,
                    StringDecoder.hash(new String(new char[] {
                            0x06E4, 0x06E5, 0x06E6
                    })) ^ 0x001ABE19)), 1966267534L));

            // The path is normalized before searching. Arguments 4 and 5 are read as longs with
            // defaults 0 and -1.
            if (SearchDialog.search(script.getState(), Script.normalizePath(path), start, end, 1, arg.optlong(4, 0), arg.optlong(5, -1))) {
                return LuaValue.TRUE;
            }

            // This returns Java null, not LuaValue.NIL, when the search does not succeed.
            return null;

        } catch (NumberFormatException e) {
            // A NumberFormatException is returned to the script as text instead of propagating.
            return LuaValue.valueOf(Script.toString(e));
        }
    }

    @Override
    protected boolean dumpValue(Writer writer, int type, LuaValue value) throws IOException {
        switch (type) {
            case 2:
                // Integers of type 2 and type 3 are written with dumpInt using the indexSlot and
                // countSlot respectively. Types 4 and 5 are written as longs, and anything else
                // uses the inherited handling.
                return value.isint() ? dumpInt(writer, script.types.indexSlot, value) : super.dumpValue(writer, type, value);
            case 3:
                return value.isint() ? dumpInt(writer, script.types.countSlot, value) : super.dumpValue(writer, type, value);
            case 4:
            case 5:
                return value.islong() ? dumpLong(writer, value) : super.dumpValue(writer, type, value);
            default:
                return super.dumpValue(writer, type, value);
        }
    }

    @Override
    String getName() {
        return XorDecoder.decodeLong(new byte[] {
                0x53, 0x53, 0x4C, 0x41, 0x50, 0x53, 0x46, 0x57, 0x0A, 0x74, 0x40, 0x48,
                0x4E, 0x4D, 0x4A, 0x69, 0x46, 0x46, 0x46, 0x5D, 0x0C, 0x55, 0x15, 0x56,
                0x5D, 0x52, 0x04, 0x57, 0x47, 0x57, 0x5A, 0x57, 0x07, 0x12, 0x08, 0x12,
                0x13, 0x04, 0x45, 0x12, 0x6E, 0x1E, 0x14, 0x5D, 0x0C, 0x46, 0x15, 0x41,
                0x5D, 0x53, 0x0C, 0x12, 0x08, 0x12, 0x53, 0x53, 0x4C, 0x61, 0x7C, 0x75,
                0x7A, 0x6B, 0x24, 0x67, 0x6F, 0x68, 0x6D, 0x6B, 0x27, 0x63, 0x60, 0x73,
                0x78, 0x14, 0x39, 0x1E, 0x15, 0x5B, 0x5A, 0x40, 0x42, 0x46, 0x4C, 0x42,
                0x51, 0x14, 0x5F, 0x12, 0x52, 0x55, 0x1A, 0x60, 0x3B, 0x62, 0x70, 0x6D,
                0x75, 0x61, 0x36, 0x7D, 0x15, 0x69, 0x18, 0x14, 0x0E, 0x5D, 0x5B, 0x55,
                0x14, 0x59, 0x07, 0x5F, 0x5A, 0x40, 0x4D, 0x72, 0x10, 0x5D, 0x58, 0x12,
                0x09, 0x14, 0x52, 0x12, 0x6E, 0x1E, 0x14, 0x58, 0x0D, 0x5C, 0x52, 0x12,
                0x59, 0x51, 0x0F, 0x5D, 0x47, 0x4B, 0x60, 0x5B, 0x42, 0x0F, 0x15, 0x1F,
                0x05, 0x69, 0x3F, 0x6F, 0x68, 0x6F, 0x1D, 0x14, 0x4F, 0x0C, 0x15, 0x46,
                0x46, 0x41, 0x07, 0x12, 0x49, 0x4E, 0x14, 0x47, 0x16, 0x40, 0x5C, 0x5C,
                0x53, 0x14, 0x15, 0x5B, 0x41, 0x5A, 0x14, 0x51, 0x10, 0x40, 0x5A, 0x40
        }, StringTable.unpack(StringDecoder2.decodeChars(
                encoded,
                StringDecoder.hash(new String(new char[] {
                        0x06E7, 0x06DF, 0x06E8
                })) ^ 0x001AC51C,
                StringDecoder.hash(new String(new char[] {
                        0x06E7, 0x06E0
                })) ^ 0x0000DCD5,
                StringDecoder.hash(new String(new char[] {
                        0x06DF, 0x06E6, 0x06E5
                })) ^ 0x001AA193)), -226678468L);
    }
}
