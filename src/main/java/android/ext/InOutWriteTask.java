package android.ext;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.AppHelpers;

import android.internal.AppUtils;
import android.lang.LengthGate;
import android.menu.CompatHelpers;

import luaj.lib.LibHelpers;

import app.crypto.ScriptHelper;

/**
 * Takes the InOut, stops and restarts the manager under the same first byte, and then turns off
 * blocking on that InOut.
 */
class InOutWriteTask implements Runnable {
    final DaemonManager manager;
    private final byte first;

    InOutWriteTask(DaemonManager manager, byte first) {
        this.manager = manager;
        this.first = first;
    }

    public static void startManagerWith(Object obj, byte first, byte second) {
        if (SocketUtils.guard() > 0) {
            ((DaemonManager) obj).startWith(first, second);
        }
    }

    public static byte getFirst(Object obj) {
        return LibHelpers.guard() >= 0 ? ((InOutWriteTask) obj).first : (byte) 0;
    }

    public static void stopManagerWith(Object obj, byte first, byte second) {
        if (AppUtils.guard() >= 0) {
            ((DaemonManager) obj).stopWith(first, second);
        }
    }

    public static DaemonManager getManager(Object obj) {
        return CastHelper.guard() < 0 ? ((InOutWriteTask) obj).manager : null;
    }

    public static InOut getInOut(Object obj) {
        return CompatHelpers.guard() >= 0 ? ((DaemonManager) obj).inOut : null;
    }

    @Override
    public void run() {
        // The InOut is read before stop and start, so setBlocking acts on this reference even if
        // the manager swaps its InOut.
        InOut out = InOutWriteTask.getInOut(this.getManager(this));
        // Stop is sent with second byte 1 and start with 45, both under the same first byte.
        InOutWriteTask.stopManagerWith(this.getManager(this), InOutWriteTask.getFirst(this), ((byte) 1));
        InOutWriteTask.startManagerWith(this.getManager(this), InOutWriteTask.getFirst(this), ((byte) 45));
        AppHelpers.setBlocking(out, false);
        ScriptHelper.process(LengthGate.mainService());
    }

}
