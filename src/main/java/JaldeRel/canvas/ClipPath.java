package JaldeRel.canvas;

import JaldeRel.CompatHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;

import android.ext.BitmapWidthCalls;
import android.ext.ActivityStartCalls;
import android.graphics.Canvas;
import android.internal.CanvasOfCalls;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.menu.CheckFloatCalls;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.SpanCalls;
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
        Canvas canvas = CanvasOfCalls.toCanvas(ApiBridge.arg(varargs, 1));

        // The count includes the canvas, so 2 means one extra value and 4 means three; any other
        // count, including 1 or 3, raises an error.
        switch (ApiBridge.narg(varargs)) {
            case 2:
                SpanCalls.rotate(canvas, CheckFloatCalls.checkfloat(varargs, 2));
                return resultValue();
            case 4:
                SpanCalls.rotate(canvas, CheckFloatCalls.checkfloat(varargs, 2), CheckFloatCalls.checkfloat(varargs, 3), CheckFloatCalls.checkfloat(varargs, 4));
                return resultValue();
            default:
                // Wrong argument count: build the error message and raise it
                StringBuilder builder = new StringBuilder();
                byte[] bytes = new byte[]{71, 9, 3, 65, 84, 16, 90, 18, 70, 93, 94, 16, 64, 20, 5, 91, 17, 93, 86, 21, 14, 92, 85, 10, 19};
                short[] keyChars = chars();
                int seed = 0x1aa8b1 ^ ViewLibCalls.mix(ArgPacker.token());
                CheckFloatCalls.append(builder, ActivityStartCalls.decode(bytes, ArgPacker.wrap(BitmapWidthCalls.slice(keyChars, 0x1ac1c8 ^ ViewLibCalls.mix(ByteOutCalls.seed()), 0x1aa74f ^ ViewLibCalls.mix(ObjectBridge.token()), seed)), 3.5483632E8F));
                ByteOutCalls.append(builder, varargs);
                // Raising LuaError lets a Lua pcall catch the bad call instead of it escaping as a
                // Java exception.
                throw new LuaError(CompatHelper.asString(builder));
        }
    }
}
