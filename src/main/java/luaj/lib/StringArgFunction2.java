package luaj.lib;

import L.Mx.AppUtils;

import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.CompatHelper;
import JaldeRel.socket.SocketUtils;

import android.ext.AddressGate;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;

import app.crypto.StringUtils;
import app.crypto.ValueDecoder;

/**
 * Lua-facing setter. Calls with one or two arguments raise argument errors at position 2 or 3.
 * With three arguments, the third is stored under the second in the table.
 */
final class StringArgFunction2 extends FailFunction {

    public static LuaValue checkArg(int i, Object msg) {
        return ByteArrayDecoder.check() > 0 ? argerror(i, (String) msg) : null;
    }

    /**
     * All three message builds share this table and pass it with three integers derived at run
     * time.
     */
    private static final short[] SHORTS = { 447, 444, 442, 441, 447, 459, 447, 447, 442, 441, 447, 447, 1351, 1351, 1346,
            1350, 1351, 1358, 1346, 1332, 1351, 1347, 1346, 1332, 1356, 1355, 1356, 1358, 1353, 1343, 1356, 1341, 1356,
            1342, 1356, 1341 };

    public static short[] shortArray() {
        return StringUtils.check() > 0 ? SHORTS : null;
    }

    @Override
    public LuaValue call(LuaValue arg1) {
        byte[] d = { 68, 4, 89, 77, 1, 25, 87, 29, 69, 93, 7, 77, 87, 1 };
        short[] s = shortArray();
        int k = 1747626 ^ IntXorHelper.xorKey(ByteArrayWriter.seed());
        return checkArg(2, ByteArrayDecoder.decode(d, ArgPacker.pack(AppHelpers.decodeShorts(s, 1748641 ^ IntXorHelper.xorKey(GuardedCalls.index()), 1751525 ^ IntXorHelper.xorKey(StringDecoder.getOffset()), k)), 13160));
    }

    @Override
    public LuaValue call(LuaValue arg1, LuaValue arg2) {
        byte[] d = { 71, 3, 93, 17, 83, 69, 84, 26, 65, 1, 85, 17, 84, 6 };
        short[] s = shortArray();
        int k = 55632 ^ IntXorHelper.xorKey(CompatHelper.seed());
        return checkArg(3, ValueDecoder.decodeValue(d, ArgPacker.pack(AddressGate.decodeShorts(s, 1754568 ^ IntXorHelper.xorKey(ByteArrayWriter.key()), 1750728 ^ IntXorHelper.xorKey(AppUtils.value()), k)), -1.682075108E9));
    }

    @Override
    public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3) {
        // The table is checked first, so a bad first argument is reported before a bad key.
        LuaTable t = BufferAccess.checkTable(arg1);
        // the key is checked before the entry is stored
        if (!SocketUtils.isValidKey(arg2)) {
            byte[] d = { 66, 80, 6, 94, 92, 19, 95, 95, 0, 87, 65, 19, 95, 66, 68, 92, 80, 95 };
            short[] s = shortArray();
            int k = 1751935 ^ IntXorHelper.xorKey(CompatHelper.offset());
            // The return value is not used, so only a raised error keeps the store below from
            // running.
            checkArg(2, ValueDecoder.decodeValue(d, ArgPacker.pack(AndroidLuaBridge.decodeShorts(s, 1753596 ^ IntXorHelper.xorKey(ObjectWrappers.key()), 1749775 ^ IntXorHelper.xorKey(GuardedCalls.seed()), k)), -8.77534204E8));
        }
        // The value may be any Lua value, and the same table that came in is returned.
        AppHelper.setEntry(t, arg2, arg3);
        return t;
    }
}
