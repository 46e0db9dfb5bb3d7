package JaldeRel.canvas;

import JaldeRel.CompatHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;

import android.ext._u6e4u6e1u6e8;
import android.ext._u6e4u6e2u6e0;
import android.graphics.Canvas;
import android.internal._u6e4u6e3u6e7;
import android.lang._u6e4u6e6u6e0;
import android.lang._u6e4u6e6u6e2;
import android.menu._u6e4u6e7u6e3;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.u6e5u6e1u6e8;
import luaj.lib.VarargsFunction;

import app.crypto.ObjectBridge;

class ClipPath extends VarargsFunction {
    private static final short[] encoded = {1925, 1927, 1920, 1927, 1920, 2032, 1925, 2039, 1925, 1926, 1925, 1932};
    final CanvasLib lib;

    ClipPath(CanvasLib lib) {
        this.lib = lib;
    }

    // Value handed back to Lua: NONE, or null when the guard check fails.
    public static LuaValue resultValue() {
        return ApiCallHelper.state() < 0 ? NONE : null;
    }

    /**
     * Returns the encoded table only when ApiBridge.state() is positive, otherwise null, and the
     * error path passes that result on.
     */
    public static short[] chars() {
        return ApiBridge.state() > 0 ? encoded : null;
    }

    @Override
    public Varargs invoke(Varargs varargs) {
        Canvas canvas = _u6e4u6e3u6e7._۟ۦ(ApiBridge.arg(varargs, 1));

        // The count includes the canvas, so 2 means one extra value and 4 means three; any other
        // count, including 1 or 3, raises an error.
        switch (ApiBridge.narg(varargs)) {
            case 2:
                u6e5u6e1u6e8._۟ۡ(canvas, _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 2));
                return resultValue();
            case 4:
                u6e5u6e1u6e8._۟ۧ(canvas, _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 2), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 3), _u6e4u6e7u6e3._ۣ۟ۤ(varargs, 4));
                return resultValue();
            default:
                // Wrong argument count: build the error message and raise it
                StringBuilder builder = new StringBuilder();
                byte[] bytes = new byte[]{71, 9, 3, 65, 84, 16, 90, 18, 70, 93, 94, 16, 64, 20, 5, 91, 17, 93, 86, 21, 14, 92, 85, 10, 19};
                short[] keyChars = chars();
                int seed = 0x1aa8b1 ^ _u6e4u6e6u6e0._۟ۡۡ(ArgPacker.token());
                _u6e4u6e7u6e3._ۣ۟ۢ(builder, _u6e4u6e2u6e0._۟ۥۦ(bytes, ArgPacker.wrap(_u6e4u6e1u6e8._۟ۢ(keyChars, 0x1ac1c8 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e6u6e2._۟۟ۢ()), 0x1aa74f ^ _u6e4u6e6u6e0._۟ۡۡ(ObjectBridge.token()), seed)), 3.5483632E8F));
                _u6e4u6e6u6e2._۟ۡۢ(builder, varargs);
                // Raising LuaError lets a Lua pcall catch the bad call instead of it escaping as a
                // Java exception.
                throw new LuaError(CompatHelper.asString(builder));
        }
    }
}
