package luaj.lib;

import JaldeRel.canvas.ObjectWrappers;

import android.lang.LengthGate;
import android.menu.MenuCompatUtils;

import luaj.LuaValue;
import luaj.Varargs;

final class PrintFunction2 extends VarargsFunction {

    public PrintFunction2() {}

    @Override
    public Varargs invoke(Varargs args) {
        // Prints only the first argument. The result is NONE unless the gate check is positive, in
        // which case it is null.
        ObjectWrappers.printValue(LengthGate.arg(args, 1));
        return emptyResult();
    }

    public static LuaValue emptyResult() {
        return MenuCompatUtils.check() > 0 ? null : NONE;
    }

}
