package luaj.lib;

import JaldeRel.socket.CompatHelper;

import android.lang.LengthGate;
import android.menu.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;

final class PairSetFunction extends VarargsFunction {

    public PairSetFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // Arguments 1 and 2 are forwarded in that order and anything after them is ignored. The
        // result is NONE only when the gate check is negative.
        StringDecoder.set(LengthGate.arg(args, 1), LengthGate.arg(args, 2));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return CompatHelper.check() >= 0 ? null : NONE;
    }

}
