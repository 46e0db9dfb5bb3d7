package luaj.lib;

import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketHelper;

import android.app.ResourceDecoder;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;

import app.crypto.CompatHelpers;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;

/**
 * Works like select. If the first argument equals the decoded selector string, it returns the
 * count of the remaining arguments. Otherwise it returns the arguments from a positive or negative
 * index.
 */
final class StringIndexFunction extends VarargsFunction {

    private static final short[] SHORTS = { 730, 729, 730, 680, 730, 731, 735, 686, 735, 729, 730, 680, 2332, 2329,
            2332, 2331, 2332, 2415, 2332, 2332, 2332, 2332, 2329, 2415 };

    public static short[] shortArray() {
        return ResourceDecoder.check() > 0 ? null : SHORTS;
    }

    public static LuaLong result(long l) {
        return CompatHelpers.check() >= 0 ? valueOf(l) : null;
    }

    @Override
    public Varargs invoke(Varargs args) {
        // n counts the arguments after the first, so four arguments give n = 3.
        int n = ApiBridge.argCount(args) - 1;
        LuaValue first = GuardedCalls.toValue(args);
        byte[] d = { 17 };
        short[] s = shortArray();
        int k = 1746288 ^ IntXorHelper.xorKey(GuardedCalls.count());
        LuaString name = toStr(ObfuscatedHelpers.decode(d,
                ArgPacker.pack(ResourceDecoder.decodeShorts(s, 1751775 ^ IntXorHelper.xorKey(FileGate.key()), 1754502 ^ IntXorHelper.xorKey(ObjectBridge.offset()), k)), false, false));
        // the first argument matched against the decoded string selects the count result
        if (MenuCompatUtils.test(first, name)) {
            return result(n);
        } else {
            int offset = LengthGate.checkInt(args, 1);
            // Index zero and indexes before the first remaining argument are rejected. With n = 3,
            // -3 is the lowest allowed value and -4 fails.
            if (offset == 0 || offset < -n) {
                byte[] d1 = { 93, 90, 80, 93, 74, 69, 91, 65, 64, 24, 93, 3, 20, 70, 85, 86, 85, 0 };
                short[] s1 = shortArray();
                int k1 = 1746862 ^ IntXorHelper.xorKey(AppHelper.seed());
                checkArg(1, ByteArrayDecoder.decode(d1, ArgPacker.pack(IntToString.decodeShorts(s1, 1747752 ^ IntXorHelper.xorKey(GuardedCalls.mask()), 1755467 ^ IntXorHelper.xorKey(ResourceDecoder.offset()), k1)), -21017));
            }
            // Positions count from the start of args, which still includes the first argument.
            // With n = 3, offset 1 maps to 2 and offset -1 maps to 4, the last argument.
            return SocketHelper.subargs(args, offset < 0 ? offset + n + 2 : offset + 1);
        }
    }

    public static LuaValue checkArg(int i, Object msg) {
        return RuntimeHelper.check() < 0 ? argerror(i, (String) msg) : null;
    }

    public static LuaString toStr(Object arg) {
        return ScriptHelper.check() >= 0 ? valueOf((String) arg) : null;
    }

}
