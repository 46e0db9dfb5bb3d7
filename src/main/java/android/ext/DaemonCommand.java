package android.ext;

import JaldeRel.socket.HexStringDecoder;

import android.fix.StringDecoder;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * 向守护进程管理器发送命令
 */
final class DaemonCommand extends AbstractScriptFunction {

    private static final short[] encoded = {1289, 1295, 1289, 1290, 1289, 1405, 1289, 1405, 1289, 1293, 1289, 1403,
            2269, 2268, 2264, 2268, 2264, 2220, 2264, 2256, 2264, 2265, 2264, 2256};
    final Script script;

    DaemonCommand(Script owner) {
        super(owner);
        this.script = owner;
    }

    @Override
    protected int getNumArgs() {
        // Lua callers pass four arguments: two longs, a required string and an optional int.
        return 4;
    }

    @Override
    public Varargs invoke(final Varargs v) {
        final MainService service = MainService.instance;
        final AppEntry2 app = service.processInfo;
        final String pkg;
        // With no selected process, a fixed package name decoded at runtime stands in for
        // app.packageName.
        if (null == app) {
            byte[] bytes = {66, 94, 94, 91, 89, 69, 89};
            int seed = 0x1aaa24 ^ StringDecoder.decodeKey("\u06e1\u06e4\u06e0");
            pkg = XorDecoder.decodeString(bytes,
                    StringTable.build(HexStringDecoder.decode(encoded,
                    0x1ab2c5 ^ StringDecoder.decodeKey("\u06e2\u06e3\u06e6"),
                    0x1aba8d ^ StringDecoder.decodeKey("\u06e4\u06e5\u06e2"), seed)), false);
        } else {
            pkg = app.packageName;
        }
        // The command is sent only when showBusyDialog returns true. In that case nothing is
        // returned to Lua; otherwise the script gets the unknownAddressInfo text rather than an
        // error.
        if (service.showBusyDialog()) {
            // Argument 3 is passed after argument 4, and argument 4 defaults to 0 when absent.
            service.mDaemonManager.sendCommand(script.getId(), v.checklong(1), v.checklong(2), v.optint(4, 0), v.checkjstring(3), pkg);
            return null;
        } else {
            return LuaValue.valueOf(ResourceHelper.getString(R.string.unknownAddressInfo));
        }
    }

    @Override
    protected boolean dumpValue(Writer out, int i, LuaValue value) throws IOException {
        // Only long values in arguments 1 and 2 and int values in argument 4 get special output.
        // Argument 4 is written using script.commands.code, and every other case goes to the
        // superclass.
        switch (i) {
            case 1:
            case 2:
                if (value.islong()) {
                    return dumpLong(out, value);
                }
                break;
            case 4:
                if (value.isint()) {
                    return dumpInt(out, script.commands.code, value);
                }
                break;
        }
        return super.dumpValue(out, i, value);
    }

    @Override
    String getName() {
        byte[] bytes = {2, 80, 27, 84, 70, 92, 21, 122, 80, 93, 92, 67, 28, 31, 89, 95, 93, 86, 69, 81, 71, 95, 94, 29,
                69, 91, 90, 94, 84, 17, 17, 88, 25, 16, 64, 69, 23, 94, 91, 87, 19, 85, 12, 69, 21, 107, 31, 17, 12,
                89, 65, 16, 85, 93, 4, 80, 70, 16, 14, 17, 11, 94, 89, 109, 26, 17, 72, 9, 21, 68, 65, 68, 0, 23, 73,
                76, 19, 66, 17, 69, 92, 94, 84, 17, 18, 94, 65, 88, 19, 84, 23, 69, 90, 66};
        int seed = 0x1ab26c ^ StringDecoder.decodeKey("\u06e4\u06e5\u06e5");
        return XorDecoder.decodeText(bytes,
                StringTable.build(HexStringDecoder.decode(encoded,
                0x1abda9 ^ StringDecoder.decodeKey("\u06e5\u06e0\u06e0"),
                0x1ac9cb ^ StringDecoder.decodeKey("\u06e8\u06e7\u06e6"), seed)), true, false);
    }
}
