package luaj.lib;

import JaldeRel.socket.AppHelpers;

import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.menu.IntAccessor;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.BufferAccess;
import luaj.compiler.LuaBridge;

/**
 * One-argument calls raise an argument error for position 2; two-argument calls need a table as
 * the first argument.
 */
final class StringArgFunction extends FailFunction {

    public static LuaValue checkArg(int i, Object msg) {
        return BufferAccess.checkLevel() <= 0 ? argerror(i, (String) msg) : null;
    }

    private static final short[] SHORTS = { 2263, 2259, 2258, 2262, 2258, 2270, 2258, 2213, 2258, 2259, 2263, 2212 };

    public static short[] shortArray() {
        return IntAccessor.check() >= 0 ? SHORTS : null;
    }

    /**
     * The error text is built at run time from the byte and short tables. The result is null when
     * the gate check yields no error.
     */
    @Override
    public LuaValue call(LuaValue arg1) {
        // raises an argument error with a decoded message
        byte[] d = { 67, 3, 13, 22, 3, 21, 80, 26, 17, 6, 5, 65, 80, 6 };
        short[] s = shortArray();
        int k = 1755561 ^ IntXorHelper.xorKey(AppHelpers.key());
        return checkArg(2, MenuCompatUtils.decode(d, ArgPacker.pack(ApiGateway.decodeShorts(s, 1746971 ^ IntXorHelper.xorKey(MenuHelper.getCode()), 1755466 ^ IntXorHelper.xorKey(MenuHelper.getMask()), k)), true));
    }

    @Override
    public LuaValue call(LuaValue arg1, LuaValue arg2) {
        return LuaBridge.call(BufferAccess.checkTable(arg1), arg2);
    }
}
