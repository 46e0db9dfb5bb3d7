/*
 * Starts a search for the bytes of a Lua string, with an optional range and a size. A false result
 * from the search gives no value, and a NumberFormatException reaches Lua as the exception's text
 * rather than as an error.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.SearchSlicer;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class SearchFunction
extends AbstractScriptFunction {
    private static final short[] KEY_TABLE = {1762, 1765, 1762, 1761, 1767, 1683, 1762, 1770, 1767, 1765, 1762, 1762};
    final Script script;

    SearchFunction(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        // Three of the four arguments that invoke reads are counted here; the fourth, the size, is
        // not.
        return 3;
    }

    @Override
    public Varargs invoke(Varargs args) {
        LuaValue ret;
        // The flag is cleared before the arguments are checked, so it is false even when the call
        // fails.
        this.script.searching = false;
        try {
            LuaString text = args.checkstring(1);
            // The string's raw bytes are copied as they are, with no change of character set.
            byte[] data = new byte[text.m_length];
            text.copyInto(0, data, 0, data.length);
            // Only a fourth argument of exactly 2 selects size 2; a missing argument or any other
            // number gives 1, so 4 gives 1.
            int size = args.optlong(4, 1L) == 2L ? 2 : 1;
            // Arguments 2 and 3 default to 0 and -1. A true result from startSearch gives TRUE,
            // and false gives null.
            ret = SearchButtonListener.startSearch(this.script.getState(), size, data, args.optlong(2, 0L), args.optlong(3, -1L), false) ? LuaValue.TRUE : null;
        }
        catch (NumberFormatException e) {
            // The exception's text becomes the return value, so the caller receives a string
            // instead of a boolean.
            ret = LuaValue.valueOf(Script.toString(e));
        }
        return ret;
    }

    @Override
    String getName() {
        return StringTable.decodeWithFlags(new byte[] { 82, 95, 66, 94, 10, 77, 22, 69, 17, 85 },
                XorDecoder.toKey(SearchSlicer.slice(KEY_TABLE,
                0x1ac967 ^ StringDecoder.decodeInt("\u06e8\u06e4\u06e3"),
                0x1ac60c ^ StringDecoder.decodeInt("\u06e7\u06e7\u06e0"),
                0x1ab5e9 ^ StringDecoder.decodeInt("\u06e2\u06e7\u06e0"))), true, false);
    }
}
