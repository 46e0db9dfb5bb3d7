/*
 * A function with no recorded arguments that turns the script's button in the service's interface
 * off. dump writes an empty argument list into the record and then runs invoke.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringCrypto;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class ScriptButtonOffFunction
extends AbstractDumpFunction {
    private static final short[] KEY_TABLE = {1329, 1335, 1329, 1332, 1332, 1350, 1329, 1350, 1332, 1329, 1332, 1341};
    final Script script;

    ScriptButtonOffFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        // Zero means that dump writes no arguments for this call, even if Lua passes some.
        return 0;
    }

    @Override
    public Varargs invoke(Varargs args) {
        // The false argument turns the button off; any arguments are ignored.
        MainService.instance.setScriptUiButton(false);
        return LuaValue.NIL;
    }

    @Override
    String getName() {
        return StringTable.decodeWithFlags(new byte[] { 5, 4, 29, 11, 94, 84, 7, 54, 90, 33, 66, 68, 22, 12, 93, 75, 30, 16, 79, 93, 19, 13, 94, 92 },
                XorDecoder.toKey(StringCrypto.decode(KEY_TABLE,
                0x1ac547 ^ StringDecoder.decodeInt("\u06e7\u06e1\u06e1"),
                0x1ac901 ^ StringDecoder.decodeInt("\u06e8\u06e1\u06e6"),
                0xd925 ^ StringDecoder.decodeInt("\u06e1\u06e2"))), true, false);
    }
}
