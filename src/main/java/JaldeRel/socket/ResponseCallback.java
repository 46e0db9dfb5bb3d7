/*
 * Callback that calls the Lua function given as argument 2 of the server call, where argument 1 is
 * the port, once for each received string.
 */
package JaldeRel.socket;

import android.lang.LengthGate;

import luaj.LuaFunction;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.LuaHelpers;

class ResponseCallback implements StringCallback {
    final ServerSocketFunction owner;
    final Varargs varargs;

    ResponseCallback(ServerSocketFunction owner, Varargs varargs) {
        this.owner = owner;
        this.varargs = varargs;
    }

    /**
     * The function is called only when ApiCallHelper.level() is negative, and its result is
     * returned; otherwise null is returned and no call is made.
     */
    public static LuaValue callFunction(Object obj, Object value) {
        if (ApiCallHelper.level() >= 0) {
            return null;
        }
        return ((LuaFunction) obj).call((LuaValue) value);
    }

    public static Varargs getVarargs(Object obj) {
        if (LengthGate.level() <= 0) {
            return ((ResponseCallback) obj).varargs;
        }
        return null;
    }

    @Override
    public void onString(LuaString string) {
        Object fun = LuaHelpers.arg(getVarargs(this), 2);
        callFunction(fun, string);
    }
}
