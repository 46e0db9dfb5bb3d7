package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.SocketUtils;

import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.fix.FileGate;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;

/**
 * Sends each nonzero entry of values together with the long at the same index in longValues, so
 * longValues must be at least as long as values.
 */
class ArrayWriteTask implements Runnable {
    private static final int KEY = DispatchHelpers.mix(93270533);
    final DaemonManager manager;
    private final int[] values;
    private final byte kind;
    private final long[] longValues;

    ArrayWriteTask(DaemonManager manager, int[] values, byte kind, long[] longValues) {
        this.manager = manager;
        this.values = values;
        this.kind = kind;
        this.longValues = longValues;
    }

    public static DaemonManager getManager(Object obj) {
        return ObjectBridge.guard() >= 0 ? ((ArrayWriteTask) obj).manager : null;
    }

    public static int[] getValues(Object obj) {
        return StringDecoder.guard() <= 0 ? ((ArrayWriteTask) obj).values : null;
    }

    public static InOut getInOut(Object obj) {
        return LogWarnCalls.flag() <= 0 ? ((DaemonManager) obj).inOut : null;
    }

    public static byte getKind(Object obj) {
        return LuaHelpers.guard() < 0 ? ((ArrayWriteTask) obj).kind : (byte) 0;
    }

    public static void startManager(Object obj) {
        if (BufferAccess.guard() < 0) {
            ((DaemonManager) obj).start();
        }
    }

    public static long[] getLongValues(Object obj) {
        return FileGate.guard() >= 0 ? ((ArrayWriteTask) obj).longValues : null;
    }

    @Override
    public void run() {
        InOut out = ArrayWriteTask.getInOut(ArrayWriteTask.getManager(this));
        // values must not be null. An empty array sends nothing and never starts the manager.
        int length = ArrayWriteTask.getValues(this).length;
        int offset = 0;
        // Sends the entries in chunks of at most 100000000; zero values are skipped and each chunk ends with 0
        while (offset < length) {
            // Example: 250000000 entries go out as chunks of 100000000, 100000000 and 50000000.
            int count = length - offset;
            if (count > 100000000) {
                count = 100000000;
            }

            // The declared length is (headerSize() + 4) per entry times count. At the 100000000
            // cap this stays within int range only while headerSize() + 4 is at most 21.
            ArgPacker.pack(out, ArrayWriteTask.getKind(this), (byte) 36, (JaldeRel.socket.SocketUtils.headerSize() + 4) * count);
            // The count written is the full chunk size, including the zero entries that the loop
            // below skips.
            DispatchHelpers.writeInt(out, count);
            int index = offset;
            while (index < offset + count) {
                int value = ArrayWriteTask.getValues(this)[index];
                if (value != 0) {
                    DispatchHelpers.writeInt(out, value);
                    WidgetCalls.writeLong(out, ArrayWriteTask.getLongValues(this)[index]);
                }

                ++index;
            }

            DispatchHelpers.writeInt(out, 0);
            // start is called once per chunk, after that chunk's terminating 0.
            ArrayWriteTask.startManager(this.getManager(this));
            offset += count;
        }
    }

}
