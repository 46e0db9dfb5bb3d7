/*
 * Main-thread handler that passes messages posted by AcceptThread to the owner's current
 * StringCallback. It acts only on what 1, casting the message object to LuaString and handing it
 * to onString.
 */
package JaldeRel.socket;

import JaldeRel.MessageIo;

import android.ext.CompatBridge;
import android.internal.AppUtils;
import android.menu.CompatHelpers;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import lasm.ArgPacker;

import luaj.LuaString;

class ReplyHandler extends Handler {
    final ServerSocketFunction owner;

    ReplyHandler(ServerSocketFunction owner) {
        // Bound to the main looper, so callbacks run on the main thread whichever thread posted
        // the message.
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    public static ServerSocketFunction getOwner(Object obj) {
        if (AppUtils.level() >= 0) {
            return ((ReplyHandler) obj).owner;
        }
        return null;
    }

    public static StringCallback getCallback(Object obj) {
        if (CompatHelpers.level() > 0) {
            return ServerSocketFunction.getCallback((ServerSocketFunction) obj);
        }
        return null;
    }

    /**
     * Delivers only when CompatBridge.flag() is zero or less.
     */
    public static void deliver(Object obj, Object str) {
        if (CompatBridge.flag() <= 0) {
            ((StringCallback) obj).onString((LuaString) str);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (MessageIo.what(msg) == 1) {
            deliver(getCallback(getOwner(this)), (LuaString) ArgPacker.obj(msg));
        }
    }
}
