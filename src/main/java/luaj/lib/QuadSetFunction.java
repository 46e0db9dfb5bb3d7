package luaj.lib;

import android.ext.CompatBridge;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import luaj.LuaValue;
import luaj.Varargs;

final class QuadSetFunction extends VarargsFunction {

    public QuadSetFunction() {}

    @Override
    public Varargs invoke(Varargs args) {
        // The first four arguments are forwarded in position order and anything past the fourth is
        // dropped. The result is NONE only when the gate check is negative.
        IntXorHelper.apply(LengthGate.arg(args, 1), LengthGate.arg(args, 2), LengthGate.arg(args, 3), LengthGate.arg(args, 4));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return CompatBridge.check() < 0 ? NONE : null;
    }

}
