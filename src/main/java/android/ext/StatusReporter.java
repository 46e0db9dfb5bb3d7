/*
 * Sends one opcode 64 status message to the daemon: a zero-size header, a short code widened to
 * int, a count, and start and end longs. Values come from the constructor through static accessors
 * that return them only when another class's state() check passes. After the message, run() calls
 * the manager's finish() and always clears DaemonManager.running.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.CompatHelper;

import android.app.WidgetCalls;
import android.lang.IntXorHelper;
import android.lang.LengthGate;

import lasm.ArgPacker;

import app.crypto.ObjectBridge;

class StatusReporter implements Runnable {
    private final byte type;
    private final short code;
    private final int count;
    private final long start;
    private final long end;
    final DaemonManager manager;

    StatusReporter(DaemonManager dm, byte type, short code, int count, long start, long end) {
        this.manager = dm;
        this.type = type;
        this.code = code;
        this.count = count;
        this.start = start;
        this.end = end;
    }

    public static long getStart(Object o) {
        return LengthGate.state() <= 0 ? ((StatusReporter) o).start : 0L;
    }

    public static DaemonManager getManager(Object o) {
        return ObjectBridge.state() >= 0 ? ((StatusReporter) o).manager : null;
    }

    public static long getEnd(Object o) {
        return ArgPacker.state() >= 0 ? ((StatusReporter) o).end : 0L;
    }

    public static byte getType(Object o) {
        return ObfuscatedHelpers.state() > 0 ? ((StatusReporter) o).type : (byte) 0;
    }

    public static InOut getOutput(Object o) {
        return CompatHelper.state() <= 0 ? ((DaemonManager) o).inOut : null;
    }

    public static short getCode(Object o) {
        return ArgPacker.state() >= 0 ? ((StatusReporter) o).code : (short) 0;
    }

    public static void finish(Object o) {
        if (IntXorHelper.state() <= 0) {
            ((DaemonManager) o).finish();
        }
    }

    public static int getCount(Object o) {
        return AppHelpers.state() < 0 ? ((StatusReporter) o).count : 0;
    }

    @Override
    public void run() {
        InOut out = getOutput(getManager(this));
        ArgPacker.writeHeader(out, getType(this), (byte) 64, 0);
        // The short is widened to int with sign extension, so a code of -1 arrives as int -1
        // rather than 65535.
        DispatchHelpers.writeInt(out, getCode(this));
        DispatchHelpers.writeInt(out, getCount(this));
        WidgetCalls.writeLong(out, getStart(this));
        WidgetCalls.writeLong(out, getEnd(this));
        finish(getManager(this));
        // Unlike FlagStatusReporter, this always clears the flag, whatever count was sent.
        DaemonManager.running = false;
    }
}
