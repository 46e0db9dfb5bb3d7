/*
 * Adapts a LuaSocket into a callable Lua function. Each call wraps the held socket in a new
 * LuaSocket.mSocket and forwards the arguments to that object's invoke.
 */
package JaldeRel.socket;

import android.lang.LengthGate;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

  class SocketCallFunction extends VarargsFunction {

    final LuaSocket socket;

    SocketCallFunction(LuaSocket sock) {
        this.socket = sock;
    }

    public static Varargs call(Object self, Object invokable) {
        // Forwards to mSocket.invoke only when LengthGate.state() is at most zero; otherwise it
        // returns null.
        return LengthGate.state() <= 0 ? ((LuaSocket.mSocket) self).invoke((Varargs) invokable) : null;
    }

    public static LuaSocket socketOf(Object o) {
        return AppHelpers.state() <= 0 ? ((SocketCallFunction) o).socket : null;
    }

    @Override
    public Varargs invoke(Varargs args){
        return call(new LuaSocket.mSocket(socketOf(this)), args);
    }
}
