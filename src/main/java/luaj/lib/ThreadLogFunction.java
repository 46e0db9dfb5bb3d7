package luaj.lib;

import L.Mx.ArgHelper;

import android.ext.LooperAccess;
import android.lang.HandlerTools;

import luaj.LuaValue;
import luaj.Varargs;

public final class ThreadLogFunction extends VarargsFunction {

    public ThreadLogFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // Only the first argument is handed to the looper helper. The result is NONE when the gate
        // check is at most zero.
        LooperAccess.run(ArgHelper.getArg(args, 1));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return HandlerTools.check() <= 0 ? NONE : null;
    }

}
