/*
 * Sends one opcode 34 message to the daemon. The message is a header with size 0, a count, start
 * and end as longs, the data length, and then the raw bytes. Fields are fixed at construction and
 * read back through static accessors, which return them only when another class's state() check
 * passes and otherwise return 0 or null. After writing, run() calls the manager's finish() and
 * clears the shared DaemonManager.running flag.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.MxGate;

import JaldeRel.canvas.IntToString;

import android.app.WidgetCalls;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;

import lasm.AsmSupport;
import lasm.ArgPacker;

import luaj.PostDelayedCalls;

import app.crypto.GuardedCalls;
import app.crypto.RuntimeHelper;

class DataSender implements Runnable {
    private final byte type;
    private final int count;
    private final long start;
    private final long end;
    private final byte[] data;
    final DaemonManager manager;

    DataSender(DaemonManager dm, byte type, int count, long start, long end, byte[] data) {
        this.manager = dm;
        this.type = type;
        this.count = count;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    public static long getStart(Object o) {
        return StringDecoder.state() < 0 ? ((DataSender) o).start : 0L;
    }

    public static long getEnd(Object o) {
        return CompatBridge.state() < 0 ? ((DataSender) o).end : 0L;
    }

    public static DaemonManager getManager(Object o) {
        return AsmSupport.state() <= 0 ? ((DataSender) o).manager : null;
    }

    public static byte[] getData(Object o) {
        return RuntimeHelper.state() <= 0 ? ((DataSender) o).data : null;
    }

    public static int getCount(Object o) {
        return MenuCompatUtils.state() <= 0 ? ((DataSender) o).count : 0;
    }

    public static byte getType(Object o) {
        return GuardedCalls.state() <= 0 ? ((DataSender) o).type : (byte) 0;
    }

    public static void finish(Object o) {
        if (PostDelayedCalls.flag() <= 0) {
            ((DaemonManager) o).finish();
        }
    }

    public static InOut getOutput(Object o) {
        return MxGate.state() > 0 ? ((DaemonManager) o).inOut : null;
    }

    @Override
    public void run() {
        InOut out = getOutput(getManager(this));
        ArgPacker.writeHeader(out, getType(this), (byte) 34, 0);
        DispatchHelpers.writeInt(out, getCount(this));
        WidgetCalls.writeLong(out, getStart(this));
        WidgetCalls.writeLong(out, getEnd(this));
        // The length goes before the bytes so the reader knows how many follow. A null array here
        // would throw NullPointerException at .length.
        DispatchHelpers.writeInt(out, getData(this).length);
        IntToString.writeBytes(out, getData(this), getData(this).length);
        finish(getManager(this));
        // The flag is cleared only after finish(), so it drops once the whole message has been
        // handed over.
        DaemonManager.running = false;
    }
}
