/*
 * Sends one opcode 38 status report to the daemon and then updates the shared
 * DaemonManager.running flag from the reported count. The constructor stores a start and end time,
 * flags, a count and two further longs. run() writes them in that order after a zero-size header
 * and then calls the manager's finish(). Each static accessor casts its argument and returns the
 * field only when another class's state() check passes, and otherwise returns 0 or null.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;

import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.fix.ByteArrayWriter;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import lasm.ArgPacker;

import luaj.PostDelayedCalls;

class FlagStatusReporter implements Runnable {
    private final byte type;
    private final long startTime;
    private final long endTime;
    private final int flags;
    private final int count;
    private final long first;
    private final long last;
    final DaemonManager manager;

    FlagStatusReporter(DaemonManager dm, byte type, long startTime, long endTime, int flags, int count, long first, long last) {
        this.manager = dm;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.flags = flags;
        this.count = count;
        this.first = first;
        this.last = last;
    }

    public static InOut getOutput(Object o) {
        return HandlerTools.state() <= 0 ? ((DaemonManager) o).inOut : null;
    }

    public static int getFlags(Object o) {
        return IntXorHelper.state() < 0 ? ((FlagStatusReporter) o).flags : 0;
    }

    public static long getFirst(Object o) {
        return ExitCalls.state() > 0 ? ((FlagStatusReporter) o).first : 0L;
    }

    public static int getCount(Object o) {
        return DispatchHelpers.state() <= 0 ? ((FlagStatusReporter) o).count : 0;
    }

    public static long getLast(Object o) {
        return ApiCallHelper.state() < 0 ? ((FlagStatusReporter) o).last : 0L;
    }

    public static long getEndTime(Object o) {
        return LengthGate.state() < 0 ? ((FlagStatusReporter) o).endTime : 0L;
    }

    public static DaemonManager getManager(Object o) {
        return PostDelayedCalls.flag() < 0 ? ((FlagStatusReporter) o).manager : null;
    }

    public static long getStartTime(Object o) {
        return HandlerTools.state() <= 0 ? ((FlagStatusReporter) o).startTime : 0L;
    }

    public static byte getType(Object o) {
        return IntToString.state() < 0 ? ((FlagStatusReporter) o).type : (byte) 0;
    }

    public static void finish(Object o) {
        if (BufferReverser.state() <= 0) {
            ((DaemonManager) o).finish();
        }
    }

    @Override
    public void run() {
        InOut out = getOutput(getManager(this));
        // The header size is 0 here, and the fixed-width fields follow it directly: two longs, two
        // ints, then two more longs.
        ArgPacker.writeHeader(out, getType(this), (byte) 38, 0);
        ByteArrayWriter.writeLong(out, getStartTime(this));
        ByteArrayWriter.writeLong(out, getEndTime(this));
        DispatchHelpers.writeInt(out, getFlags(this));
        // getCount returns 0 when the DispatchHelpers check fails, and a count of 0 also leaves
        // the running flag false below.
        DispatchHelpers.writeInt(out, getCount(this));
        WidgetCalls.writeLong(out, getFirst(this));
        WidgetCalls.writeLong(out, getLast(this));
        // finish() comes before the flag update. For example, count 0x80000001 keeps running true,
        // while count 5 sets it false.
        finish(getManager(this));
        // The daemon stays marked as running while the high bit of count is set.
        DaemonManager.running = (getCount(this) & 0x80000000) != 0;
    }
}
