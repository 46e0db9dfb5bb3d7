/*
 * Returns to Lua, as a number, the tab index reported by the main service at the moment of the
 * call. It takes no arguments, and getName decodes its text from the encoded array.
 */
package android.ext;

import JaldeRel.canvas.CanvasStringDecoder;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class TabIndexFunction extends AbstractDumpFunction {
    private final static short[] encoded = {1181, 1176, 1176, 1176, 1176, 1257, 1176, 1257, 1176, 1182,
            1181, 1172};

    @Override
    protected int getNumArgs() {
        return 0;
    }

    @Override
    String getName() {
        final byte[] encodedA = {83, 1, 75, 2, 4, 68, 117, 5, 17, 12, 23, 85, 96, 7, 7, 77, 72, 16, 25, 88, 69, 12, 15, 68};
        final int key0 = 0x1ac2ac ^ StringDecoder.toKey("\u06e7\u06e7\u06e1");
        return XorDecoder.decodeInt(encodedA, StringTable.lookup(CanvasStringDecoder.decode(encoded, 0x1abe47 ^ StringDecoder.toKey("\u06e5\u06e5\u06e7"), 0x1ac9a6 ^ StringDecoder.toKey("\u06e8\u06e6\u06e8"), key0)), 13005);
    }

    @Override
    public Varargs invoke(final Varargs args) {
        // MainService.instance is read at each call, not cached, so the result tracks the
        // service's current state; the instance must already exist when a script calls this.
        final int tabIndex = MainService.instance.getTabIndex();
        return LuaValue.valueOf(tabIndex);
    }
}
