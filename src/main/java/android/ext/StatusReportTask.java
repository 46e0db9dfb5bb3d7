package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.WidgetCalls;
import android.fix.ByteArrayWriter;
import android.lang.ByteArrayDecoder;
import android.menu.StringDecoder;

import lasm.AsmHelper;
import lasm.ArgPacker;

import luaj.lib.LuaHelpers;

import app.crypto.CompatHelper;
import app.crypto.GuardedCalls;

/**
 * Writes one status record through the manager's InOut and then calls start on the manager.
 */
class StatusReportTask implements Runnable {
    final DaemonManager manager;
    private final byte tag;
    private final int mode;
    private final int rate;
    private final int size;
    private final long timeA;
    private final long timeB;
    private final long timeC;
    private final int countA;
    private final long timeD;
    private final int countB;
    private final int countC;
    private final int countD;
    private final double ratio;
    private final int countE;

    StatusReportTask(DaemonManager manager, byte tag, int mode, int rate, int size, long timeA,
                     long timeB, long timeC, int countA, long timeD, int countB, int countC,
                     int countD, double ratio, int countE) {
        this.manager = manager;
        this.tag = tag;
        this.mode = mode;
        this.rate = rate;
        this.size = size;
        this.timeA = timeA;
        this.timeB = timeB;
        this.timeC = timeC;
        this.countA = countA;
        this.timeD = timeD;
        this.countB = countB;
        this.countC = countC;
        this.countD = countD;
        this.ratio = ratio;
        this.countE = countE;
    }

    /**
     * Each accessor below returns its field only when its guard comparison holds. Otherwise it
     * returns null, 0, 0L or 0.0, so that slot of the record is sent as zero.
     */
    public static DaemonManager getManager(Object obj) {
        return GuardedCalls.guard() < 0 ? ((StatusReportTask) obj).manager : null;
    }

    public static long getTimeC(Object obj) {
        return JaldeRel.socket.CompatHelper.guard() <= 0 ? ((StatusReportTask) obj).timeC : 0L;
    }

    public static double getRatio(Object obj) {
        return StringDecoder.guard() <= 0 ? ((StatusReportTask) obj).ratio : 0.0;
    }

    public static InOut getInOut(Object obj) {
        return ApiBridge.guard() < 0 ? ((DaemonManager) obj).inOut : null;
    }

    public static int getCountE(Object obj) {
        return LuaHelpers.guard() <= 0 ? ((StatusReportTask) obj).countE : 0;
    }

    public static int getCountD(Object obj) {
        return ObfuscatedHelpers.guard() >= 0 ? ((StatusReportTask) obj).countD : 0;
    }

    public static long getTimeA(Object obj) {
        return AsmHelper.guard() < 0 ? ((StatusReportTask) obj).timeA : 0L;
    }

    public static void startManager(Object obj) {
        if (AppUtils.guard() < 0) {
            ((DaemonManager) obj).start();
        }
    }

    public static long getTimeD(Object obj) {
        return CanvasTable.guard() > 0 ? ((StatusReportTask) obj).timeD : 0L;
    }

    public static long getTimeB(Object obj) {
        return CompatCalls.guard() > 0 ? ((StatusReportTask) obj).timeB : 0L;
    }

    public static int getMode(Object obj) {
        return CompatHelper.guard() <= 0 ? ((StatusReportTask) obj).mode : 0;
    }

    public static int getCountB(Object obj) {
        return ByteArrayDecoder.guard() > 0 ? ((StatusReportTask) obj).countB : 0;
    }

    public static int getCountC(Object obj) {
        return CompatCalls.guard() >= 0 ? ((StatusReportTask) obj).countC : 0;
    }

    public static byte getTag(Object obj) {
        return AsmHelper.guard() < 0 ? ((StatusReportTask) obj).tag : (byte) 0;
    }

    public static int getSize(Object obj) {
        return ApiCallHelper.guard() <= 0 ? ((StatusReportTask) obj).size : 0;
    }

    public static int getCountA(Object obj) {
        return JaldeRel.socket.ApiBridge.guard() > 0 ? ((StatusReportTask) obj).countA : 0;
    }

    public static int getRate(Object obj) {
        return WidgetCalls.flag() < 0 ? ((StatusReportTask) obj).rate : 0;
    }

    @Override
    public void run() {
        InOut out = StatusReportTask.getInOut(StatusReportTask.getManager(this));
        // The header carries the tag and command byte 39 with a length of 0.
        ArgPacker.pack(out, StatusReportTask.getTag(this), (byte) 39, 0);
        // The write order is the record layout: mode, rate and size as ints; timeA, timeB and
        // timeC as longs; countA as an int; timeD as a long; countB, countC and countD as ints;
        // ratio; and countE as an int. In total that is 8 int writes and 5 long writes, and any
        // reader must follow this exact order.
        DispatchHelpers.writeInt(out, StatusReportTask.getMode(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getRate(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getSize(this));
        ByteArrayWriter.writeLong(out, StatusReportTask.getTimeA(this));
        ByteArrayWriter.writeLong(out, StatusReportTask.getTimeB(this));
        ByteArrayWriter.writeLong(out, StatusReportTask.getTimeC(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getCountA(this));
        ByteArrayWriter.writeLong(out, StatusReportTask.getTimeD(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getCountB(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getCountC(this));
        DispatchHelpers.writeInt(out, StatusReportTask.getCountD(this));
        // toBits turns the double into a long, so ratio goes out through the same long writer as
        // the times.
        ByteArrayWriter.writeLong(out, CodecHelpers.toBits(StatusReportTask.getRatio(this)));
        DispatchHelpers.writeInt(out, StatusReportTask.getCountE(this));
        // start is called only after every field of the record has been written.
        StatusReportTask.startManager(StatusReportTask.getManager(this));
    }

}
