/*
 * Lua-callable function that starts the server. Each call starts a new AcceptThread over the given
 * arguments and installs a ResponseCallback for them. Accept threads write the server and client
 * socket fields, and ReplyHandler reads the callback field. Every call replaces that single
 * callback, so the most recent call's Lua function receives strings from every running thread.
 */
package JaldeRel.socket;

import JaldeRel.canvas.ObjectWrappers;

import android.ext.CompatBridge;
import android.ext.BindCheck;
import android.os.Handler;

import java.net.ServerSocket;
import java.net.Socket;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.LuaBridge;
import luaj.lib.VarargsFunction;

import app.crypto.ObjectBridge;
import app.crypto.GuardedCalls;

class ServerSocketFunction extends VarargsFunction {
    private StringCallback callback;
    Socket socket;
    ServerSocket serverSocket;
    final LuaServerSocket owner;
    /**
     * Created with the instance, so the handler exists before any accept thread can post to it.
     */
    private Handler handler = new ReplyHandler(this);

    ServerSocketFunction(LuaServerSocket owner) {
        this.owner = owner;
    }

    public static StringCallback getCallback(Object obj) {
        if (ObjectBridge.level() > 0) {
            return ((ServerSocketFunction) obj).callback;
        }
        return null;
    }

    public static void startThread(Object obj) {
        if (GuardedCalls.flag() <= 0) {
            ((AcceptThread) obj).start();
        }
    }

    public static Handler getHandler(Object obj) {
        if (LuaBridge.level() >= 0) {
            return null;
        }
        return ((ServerSocketFunction) obj).handler;
    }

    /**
     * NONE is returned only when ObjectWrappers.level() is negative, otherwise null.
     */
    public static LuaValue getNone() {
        if (ObjectWrappers.level() < 0) {
            return NONE;
        }
        return null;
    }

    public static ServerSocket getServerSocket(Object obj) {
        if (CompatBridge.flag() >= 0) {
            return null;
        }
        return ((ServerSocketFunction) obj).serverSocket;
    }

    public static Socket getSocket(Object obj) {
        if (BindCheck.flag() >= 0) {
            return ((ServerSocketFunction) obj).socket;
        }
        return null;
    }

    @Override
    public Varargs invoke(Varargs args) {
        Thread t = new AcceptThread(this, args);
        startThread(t);
        // The callback is set after the thread starts; ReplyHandler reads it only when a message
        // arrives.
        StringCallback stringCallback = new ResponseCallback(this, args);
        this.callback = stringCallback;
        return getNone();
    }
}
