package luaj.lib;

import JaldeRel.socket.SocketUtils;

import android.ext.CastHelper;
import android.lang.LengthGate;

import luaj.LuaValue;
import luaj.Varargs;

public final class MessageRemoveFunction extends VarargsFunction {

    public MessageRemoveFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // Only the first argument is passed on and extra ones are ignored. The result is NONE when
        // the gate check is non-negative.
        CastHelper.remove(LengthGate.arg(args, 1));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return SocketUtils.check() >= 0 ? NONE : null;
    }

}
