package android.ext;

import L.Mx.DecryptUtils;

import android.fix.StringDecoder;

import luaj.Varargs;
import luaj.lib.DoFileFunction;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Lua function that hands all its arguments to a DoFileFunction built on script.system and returns
 * that call's result unchanged.
 */
final class DelegateFunction extends AbstractDumpFunction {
    private static final short[] encoded = {
            0x0523, 0x0525, 0x0526, 0x0525, 0x0526, 0x052F, 0x0523, 0x0554, 0x0523,
            0x0527, 0x0526, 0x0553
    };

    final Script script;

    DelegateFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 2;
    }

    @Override
    public Varargs invoke(Varargs args) {
        // A fresh DoFileFunction is created on every call, so nothing is held between calls in this
        // class.
        return new DoFileFunction(script.system).invoke(args);
    }

    @Override
    String getName() {
        int key = StringDecoder.hash(new String(new char[] {
                0x06E7, 0x06E3, 0x06E4
        })) ^ 0x001AC09E;
        int start = StringDecoder.hash(new String(new char[] {
                0x06DF, 0x06DF, 0x06E2
        })) ^ 0x001AA702;
        int end = StringDecoder.hash(new String(new char[] {
                0x06E3, 0x06E6, 0x06E3
        })) ^ 0x001AB6EC;
        return XorDecoder.decodeWithFlag(new byte[] {
                0x05, 0x57, 0x1F, 0x10, 0x02, 0x41, 0x07, 0x66, 0x50, 0x11, 0x0A, 0x56,
                0x00, 0x5C, 0x54, 0x4B, 0x0E, 0x5E, 0x1A, 0x55, 0x55, 0x43, 0x15, 0x56,
                0x10, 0x59, 0x50, 0x01, 0x0F, 0x52, 0x4E, 0x10, 0x42, 0x17, 0x11, 0x5E,
                0x0C, 0x57, 0x11, 0x05, 0x0A, 0x5B, 0x07, 0x5E, 0x50, 0x0E, 0x06, 0x1E,
                0x42, 0x1D, 0x0F, 0x43, 0x17, 0x45, 0x17, 0x55, 0x11, 0x1F, 0x1F, 0x17,
                0x11, 0x44, 0x43, 0x0A, 0x0D, 0x50, 0x42, 0x47, 0x58, 0x17, 0x0B, 0x17,
                0x07, 0x42, 0x43, 0x0C, 0x11
        }, StringTable.unpack(DecryptUtils.decodeChars(
                encoded,
                start,
                end,
                key)), true);
    }
}
