package luaj.lib;

import JaldeRel.socket.ApiBridge;

import android.internal.AppHelperUtils;
import android.lang.LengthGate;

import luaj.LuaValue;
import luaj.Varargs;

public final class LogFunction extends VarargsFunction {

    public LogFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // Logs only the first argument. The result is NONE when the gate check is positive and
        // null otherwise.
        AppHelperUtils.log(LengthGate.arg(args, 1));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return ApiBridge.check() > 0 ? NONE : null;
    }

}
