package luaj.lib;

import L.Mx.ArgHelper;

import JaldeRel.canvas.CompatCalls;

import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import luaj.LuaValue;
import luaj.Varargs;

public final class TryCallFunction extends VarargsFunction {

    public TryCallFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // A failed load does not reach the Lua caller. Instead the first argument goes to the
        // error handler and the call returns normally. Only Exception is caught, so an Error still
        // propagates.
        try {
            FileGate.load(ArgHelper.getArg(args, 1));
        } catch (Exception ex) {
            CompatCalls.handleError(LengthGate.arg(args, 1));
        }
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return IntXorHelper.check() > 0 ? null : NONE;
    }

}
