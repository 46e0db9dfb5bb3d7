package android.ext;

import JaldeRel.canvas.ApiBridge;

import android.app.LogWarnCalls;

import lasm.ArgPacker;

/**
 * Writes a two-byte header with a zero length through the manager's InOut, then calls start on the
 * manager.
 */
class DaemonStartTask implements Runnable {
    final DaemonManager manager;
    private final byte first;
    private final byte second;

    DaemonStartTask(DaemonManager manager, byte first, byte second) {
        this.manager = manager;
        this.first = first;
        this.second = second;
    }

    public static DaemonManager getManager(Object obj) {
        // Returns the manager only when the guard value is negative, otherwise null.
        return LogWarnCalls.flag() < 0 ? ((DaemonStartTask) obj).manager : null;
    }

    public static void startManager(Object obj) {
        if (AndroidLuaBridge.guard() < 0) {
            ((DaemonManager) obj).start();
        }
    }

    public static InOut getInOut(Object obj) {
        return GuardedCalls.guard() < 0 ? ((DaemonManager) obj).inOut : null;
    }

    public static byte getFirst(Object obj) {
        return ApiBridge.guard() < 0 ? ((DaemonStartTask) obj).first : (byte) 0;
    }

    public static byte getSecond(Object obj) {
        return JaldeRel.socket.ApiBridge.guard() > 0 ? ((DaemonStartTask) obj).second : (byte) 0;
    }

    @Override
    public void run() {
        // The header is packed before start is called, and getManager is read once for each step.
        ArgPacker.pack(
                getInOut(getManager(this)),
                getFirst(this),
                getSecond(this),
                0);
        startManager(getManager(this));
    }

}
