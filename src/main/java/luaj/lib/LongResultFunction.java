package luaj.lib;

import android.menu.MenuCompatUtils;

import luaj.LuaLong;
import luaj.LuaValue;

import app.crypto.RuntimeHelper;

public final class LongResultFunction extends OneArgFunction {

    @Override
    public LuaValue call(LuaValue arg1) {
        return result(RuntimeHelper.toLong(arg1));
    }

    /**
     * Returns null when the gate check is non-negative, and the boxed long only otherwise.
     */
    public static LuaLong result(long l) {
        return MenuCompatUtils.check() >= 0 ? null : valueOf(l);
    }

}
