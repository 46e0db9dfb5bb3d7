/*
 * A one-argument function that moves the service to the address given by its first argument.
 * Through dump, the call is written into the current record, with that single argument, before
 * invoke runs.
 */
package android.ext;

import android.app.AddressSlicer;
import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class GoToAddressFunction
extends AbstractDumpFunction {
    private static final short[] KEY_TABLE = {2148, 2147, 2148, 2150, 2148, 2149, 2148, 2070, 2148, 2144, 2145, 2066};

    GoToAddressFunction() {
    }

    @Override
    protected int getNumArgs() {
        return 1;
    }

    @Override
    public Varargs invoke(Varargs args) {
        MainService.instance.goToAddress(args.checklong(1));
        // NIL is returned instead of null, so Lua gets one nil value back.
        return LuaValue.NIL;
    }

    @Override
    String getName() {
        return StringTable.decodeWithDouble(new byte[] { 81, 86, 23, 84, 89, 18, 89, 112, 93, 87, 68, 3, 69, 66, 17, 95, 89, 8, 81, 17, 88, 87, 82, 20, 83,
                66, 74, 26, 22, 75, 8, 17, 87, 90, 90 },
                XorDecoder.toKey(AddressSlicer.slice(KEY_TABLE,
                0x1ab71b ^ StringDecoder.decodeInt("\u06e3\u06e8\u06e0"),
                0x1ac56a ^ StringDecoder.decodeInt("\u06e7\u06e2\u06e1"),
                0x1ab297 ^ StringDecoder.decodeInt("\u06e4\u06e7\u06e6"))), -1.210795448E09);
    }
}
