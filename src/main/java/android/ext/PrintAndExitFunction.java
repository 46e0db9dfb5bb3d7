package android.ext;

import JaldeRel.XorHexDecoder;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.NumericDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;
import app.crypto.XorHexDecoder1;

/**
 * Lua function that prints a formatted message and ends the script by throwing Script.OsExit. It
 * returns nil instead when the size and code checks pass.
 */
final class PrintAndExitFunction extends AbstractDumpFunction {
    private static final short[] encoded = {
            0x09CD, 0x09CC, 0x09CD, 0x09CF, 0x09C8, 0x09C9, 0x09C8, 0x09C1, 0x09CD,
            0x09CC, 0x09CD, 0x09C0, 0x0216, 0x0216, 0x0213, 0x0262, 0x0216, 0x0260,
            0x0213, 0x0262, 0x0213, 0x0210, 0x0216, 0x0267, 0x0190, 0x0195, 0x0190,
            0x0197, 0x0190, 0x01E5, 0x0190, 0x01E3, 0x0190, 0x0196, 0x0190, 0x01E4,
            0x0C3A, 0x0C38, 0x0C3F, 0x0C3F, 0x0C3A, 0x0C4B, 0x0C3A, 0x0C4F, 0x0C3A,
            0x0C3D, 0x0C3F, 0x0C48
    };

    final Script script;

    PrintAndExitFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 2;
    }

    @Override
    public Varargs invoke(Varargs args) {
        int key1 = StringDecoder.hash(new String(new char[] {
                0x06E4, 0x06E6, 0x06E0
        })) ^ 0x001AB366;
        int start1 = StringDecoder.hash(new String(new char[] {
                0x06E3, 0x06E6, 0x06E4
        })) ^ 0x001AB6E1;
        int end1 = StringDecoder.hash(new String(new char[] {
                0x06E4, 0x06E8, 0x06E7
        })) ^ 0x001ABAEF;
        // Argument 1 is the message and falls back to a decoded default. Argument 2 is the code
        // and defaults to 0.
        String message = args.optjstring(1,
                XorDecoder.decodeRatio(new byte[] {
                        0x55
                }, StringTable.unpack(XorHexDecoder.decodeChars(
                        encoded,
                        start1,
                        end1,
                        key1)), -5.00319343E8));
        int code = args.optint(2, 0);

        int size = DeviceDiagnostics.measure(message);

        // Sizes above 80000 have 80000 subtracted, so 80500 becomes 500. Sizes of 80000 or less
        // are left as they are.
        if (size > 80000) {
            size -= 80000;
        }

        // The constant is (int)(17509.8f - 1516.8f + 0.5f) = (int)15993.5 = 15993. When capacity
        // covers size and code is at most 15993, the function returns nil without printing or
        // exiting.
        if (DeviceDiagnostics.capacity() >= size && (int) (1 * 17509.8f - 1516.8f + 0.5f) >= code) {
            return LuaValue.NIL;
        }

        // 110.8f - 14.8f rounds to exactly 96.0f, so suffix starts as the text "96.0".
        String suffix = String.valueOf(1 * 110.8f - 14.8f);
        // Only a positive code adds the code and the extra suffix text. Zero or a negative code
        // prints the bare "96.0" suffix.
        if (code > 0) {
            int key2 = StringDecoder.hash(new String(new char[] {
                    0x06E5, 0x06E2, 0x06E3
            })) ^ 0x001ABFC5;
            int start2 = StringDecoder.hash(new String(new char[] {
                    0x06DF, 0x06E2, 0x06E3
            })) ^ 0x001AA76C;
            int end2 = StringDecoder.hash(new String(new char[] {
                    0x06E4, 0x06E1, 0x06E0
            })) ^ 0x001ABA0F;
            message += XorDecoder.decodeWithFlag(new byte[] {
                    0x44, 0x11
            }, StringTable.unpack(XorHexDecoder1.decodeChars(
                    encoded,
                    start2,
                    end2,
                    key2)), true) + code + ')';
            int key3 = StringDecoder.hash(new String(new char[] {
                    0x06E4, 0x06E7, 0x06E0
            })) ^ 0x001ABB1D;
            int start3 = StringDecoder.hash(new String(new char[] {
                    0x06E2, 0x06E8, 0x06E5
            })) ^ 0x001AB347;
            int end3 = StringDecoder.hash(new String(new char[] {
                    0x06E1, 0x06E5
            })) ^ 0x0000DC28;
            // This constant is also (int)(19470.9f - 3477.9f + 0.5f) = 15993, the same limit used
            // in the check above.
            suffix += XorDecoder.decodeScaled(new byte[] {
                    0x14, 0x1C
            }, StringTable.unpack(NumericDecoder.decodeChars(
                    encoded,
                    start3,
                    end3,
                    key3)), -6.01827E8f) + (int) (1 * 19470.9f - 3477.9f + 0.5f) + ')';
        }

        script.system.STDOUT.println(Tools.format(ResourceHelper.getString(R.string.code_with_args), message, suffix));

        // The exit status is always 0; code only appears in the printed text.
        throw new Script.OsExit(0);
    }

    @Override
    String getName() {
        int key = StringDecoder.hash(new String(new char[] {
                0x06E2, 0x06DF, 0x06E4
        })) ^ 0x001ABE4D;
        int start = StringDecoder.hash(new String(new char[] {
                0x06E6, 0x06DF, 0x06E6
        })) ^ 0x001AC169;
        int end = StringDecoder.hash(new String(new char[] {
                0x06E4, 0x06E2, 0x06E3
        })) ^ 0x001ABA29;
        return XorDecoder.decodeWithFlags(new byte[] {
                0x54, 0x01, 0x1C, 0x44, 0x50, 0x13, 0x46, 0x0F, 0x40, 0x53, 0x1D, 0x39,
                0x40, 0x12, 0x40, 0x5F, 0x5B, 0x05, 0x13, 0x10, 0x57, 0x44, 0x46, 0x0B,
                0x5C, 0x08, 0x12, 0x0B, 0x15, 0x0C, 0x5A, 0x0A, 0x12, 0x6D, 0x19, 0x42,
                0x5A, 0x08, 0x46, 0x16, 0x57, 0x17, 0x5A, 0x0A, 0x56, 0x16, 0x08, 0x42,
                0x03, 0x3B, 0x6F, 0x1F, 0x15, 0x4F, 0x0D, 0x46, 0x5C, 0x5F, 0x59
        }, StringTable.unpack(TableStringDecryptor.decodeChars(
                encoded,
                start,
                end,
                key)), false, false);
    }
}
