/*
 * Tells a Lua script the name of the source chunk its closure came from. invoke prefers the
 * closure's sourceFile, then the prototype's source. It falls back to decoded text when the
 * closure, its prototype or that source is missing. The result then loses one leading character if
 * it starts with a decoded prefix. getName, like the fallbacks, decodes its text from the shared
 * encoded array with its own helper and key.
 */
package android.ext;

import JaldeRel.ShortTableDecryptor;
import JaldeRel.canvas.HexDecryptorC;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.SourceSlicer;
import luaj.compiler.SourceNameSlicer;

import app.crypto.StringCrypto;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class SourceNameFunction extends LuaScriptFunction {
    final Script script;

    private final static short[] encoded = {1470, 1467, 1467, 1471, 1467, 1483, 1467, 1487, 1470, 1465,
            1470, 1463, 3087, 3080, 3082, 3081, 3082, 3196, 3082, 3197, 3087, 3198, 3087, 3195, 2957,
            2954, 2952, 2955, 2952, 3068, 2957, 2957, 2957, 2955, 2952, 3067, 2025, 2024, 2025, 2030,
            2028, 1944, 2028, 1947, 2028, 2025, 2025, 1947, 2295, 2302, 2295, 2290, 2295, 2179, 2290,
            2179, 2295, 2290, 2295, 2179};

    SourceNameFunction(final Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 0;
    }

    @Override
    public Varargs invoke(final Varargs args) {
        String sourceName;
        // With no closure there is nothing to inspect, so the first fallback text is used.
        if (closure == null) {
            final byte[] encodedA = {11};
            final int key0 = 0x1abfaa ^ StringDecoder.toKey("\u06e4\u06e2\u06e2");
            sourceName = XorDecoder.decodeFlag(encodedA, StringTable.lookup(StringCrypto.decode(encoded, 0x1ab681 ^ StringDecoder.toKey("\u06e3\u06e3\u06e1"), 0x1ac1af ^ StringDecoder.toKey("\u06e6\u06e2\u06df"), key0)), true);
        } else if (closure.sourceFile != null) {
            sourceName = closure.sourceFile;
        } else if (closure.p != null) {
            if (closure.p.source != null) {
                sourceName = closure.p.source.tojstring();
            } else {
                final byte[] encodedB = {9, 90};
                final int key1 = 0x1abcbc ^ StringDecoder.toKey("\u06e3\u06e7\u06e5");
                sourceName = XorDecoder.decodeFloat(encodedB, StringTable.lookup(SourceNameSlicer.slice(encoded, 0x1aaeda ^ StringDecoder.toKey("\u06e1\u06e1\u06e2"), 0x1ac940 ^ StringDecoder.toKey("\u06e8\u06e3\u06e7"), key1)), 4.8216173E8F);
            }
        } else {
            final byte[] encodedC = {15, 11, 93};
            final int key2 = 0x1ab55c ^ StringDecoder.toKey("\u06e2\u06e1\u06e4");
            sourceName = XorDecoder.decodeFlags(encodedC, StringTable.lookup(HexDecryptorC.decode(encoded, 0x1abdc3 ^ StringDecoder.toKey("\u06e5\u06e2\u06e4"), 0x1ab6af ^ StringDecoder.toKey("\u06e3\u06e4\u06e4"), key2)), false, false);
        }
        final byte[] encodedE = {118};
        final int key4 = 0xd085 ^ StringDecoder.toKey("\u06e6\u06e0");
        // When the name begins with the decoded prefix, substring(1) drops exactly one leading
        // character; for example, a 10-character name comes back with 9 characters.
        if (sourceName.startsWith(XorDecoder.decodeLong(encodedE, StringTable.lookup(ShortTableDecryptor.decode(encoded, 0xdc91 ^ StringDecoder.toKey("\u06e5\u06e2"), 0x1abdaa ^ StringDecoder.toKey("\u06e5\u06e0\u06e1"), key4)), 1256595960L))) {
            sourceName = sourceName.substring(1);
        }
        return LuaValue.valueOf(sourceName);
    }

    @Override
    String getName() {
        final byte[] encodedA = {95, 81, 27, 2, 82, 64, 126, 95, 89, 0, 31, 29, 24, 27, 11, 69, 68, 64, 74, 95, 91, 2};
        final int key0 = 0x1ac9ad ^ StringDecoder.toKey("\u06e6\u06e0\u06e4");
        return XorDecoder.decodeFloat(encodedA, StringTable.lookup(SourceSlicer.slice(encoded, 0x1ac555 ^ StringDecoder.toKey("\u06e7\u06e2\u06e0"), 0x1aab71 ^ StringDecoder.toKey("\u06e0\u06e5\u06e2"), key0)), 9.1479656E7F);
    }
}
