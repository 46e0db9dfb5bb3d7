/*
 * Reports to a Lua script the source line being executed in the closure inherited from
 * LuaScriptFunction, or -1 when it cannot be found. invoke looks up the prototype's lineinfo table
 * at the closure's program counter. getName builds the function's name at runtime from the encoded
 * array through the key and decoder helpers.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class LineNumberFunction extends LuaScriptFunction {
    final Script script;

    private final static short[] encoded = {1546, 1546, 1551, 1551, 1551, 1660, 1551, 1660, 1551, 1544,
            1551, 1662};

    LineNumberFunction(final Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 0;
    }

    @Override
    public Varargs invoke(final Varargs args) {
        int lineNumber;
        // Each link is checked because any of them may be absent, and pc must index inside
        // lineinfo; for example, pc 5 with a lineinfo length of 5 yields -1 instead of throwing.
        if (closure != null && closure.p != null && closure.p.lineinfo != null && closure.pc >= 0 && closure.pc < closure.p.lineinfo.length) {
            lineNumber = closure.p.lineinfo[closure.pc];
        } else {
            lineNumber = -1;
        }
        return LuaValue.valueOf(lineNumber);
    }

    @Override
    String getName() {
        final byte[] encodedA = {3, 84, 26, 83, 80, 71, 40, 90, 90, 81, 29, 26, 68, 30, 10, 20, 92, 93, 16};
        final int key0 = 0x1ac314 ^ StringDecoder.toKey("\u06e7\u06e0\u06e4");
        return XorDecoder.decodeInt(encodedA, StringTable.lookup(HexXorFallbackDecryptor.decode(encoded, 0x1abe27 ^ StringDecoder.toKey("\u06e5\u06e4\u06e6"), 0x1ac16a ^ StringDecoder.toKey("\u06e6\u06e0\u06e0"), key0)), -21723);
    }
}
