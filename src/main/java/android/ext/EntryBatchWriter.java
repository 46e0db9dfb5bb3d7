/*
 * Sends an array of coordinate address items to the daemon as opcode 40 messages, split into
 * chunks of at most 100000000. For each entry with a non-zero mode, run() writes the mode, the
 * value and extra longs, one byte read by ValueReader and two more longs derived from the item.
 * Each chunk ends with a zero int and a call to the manager's finish(). The static accessors cast
 * their argument and return a field only when another class's state() check passes, and a default
 * otherwise.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.ValueReader;
import JaldeRel.canvas.CanvasGate;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.WidgetCalls;
import android.fix.ByteArrayWriter;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;

import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.ScriptHelper;

class EntryBatchWriter implements Runnable {
    private static final int KEY = DispatchHelpers.keyOf(93270533);
    private final byte type;
    private final CoordinateAddressItem[] entries;
    final DaemonManager manager;

    EntryBatchWriter(DaemonManager dm, CoordinateAddressItem[] entries, byte type) {
        this.manager = dm;
        this.entries = entries;
        this.type = type;
    }

    public static InOut getOutput(Object o) {
        return LengthGate.state() <= 0 ? ((DaemonManager) o).inOut : null;
    }

    public static CoordinateAddressItem[] getEntries(Object o) {
        return CompatUtils.state() <= 0 ? ((EntryBatchWriter) o).entries : null;
    }

    /**
     * Returns the item's value field, not a time, or 0 when the ScriptHelper check fails.
     */
    public static long getTimestamp(Object o) {
        return ScriptHelper.state() > 0 ? ((CoordinateAddressItem) o).value : 0L;
    }

    public static byte getType(Object o) {
        return CallHelpers.state() >= 0 ? ((EntryBatchWriter) o).type : (byte) 0;
    }

    public static DaemonManager getManager(Object o) {
        return AppHelpers.state() < 0 ? ((EntryBatchWriter) o).manager : null;
    }

    public static void finish(Object o) {
        if (CanvasGate.state() < 0) {
            ((DaemonManager) o).finish();
        }
    }

    /**
     * Returns the item's extra field, or 0 when the AndroidLuaBridge check fails.
     */
    public static long getLatitude(Object o) {
        return AndroidLuaBridge.state() <= 0 ? ((CoordinateAddressItem) o).extra : 0L;
    }

    /**
     * Returns the item's mode, which decides whether an entry is written at all.
     */
    public static int getCode(Object o) {
        return ApiBridge.state() >= 0 ? ((CoordinateAddressItem) o).mode : 0;
    }

    @Override
    public void run() {
        InOut out = getOutput(getManager(this));
        int length = getEntries(this).length;
        int count;
        // Entries are sent in chunks of at most 100000000 entries, each chunk ended by a zero.
        for (int start = 0; start < length; start += count) {
            count = length - start;
            if (count > 100000000) {
                count = 100000000;
            }
            // Each entry reserves headerSize() plus 29, so 2 entries give 2 × (headerSize() + 29).
            // Unlike opcode 43, no count int follows this header.
            ArgPacker.writeHeader(out, getType(this), (byte) 40, (SocketUtils.headerSize() + 29) * count);
            for (int i = start; i < start + count; i++) {
                CoordinateAddressItem item = getEntries(this)[i];
                // Entries with mode 0 are skipped but still counted in the reserved size.
                if (getCode(item) != 0) {
                    DispatchHelpers.writeInt(out, getCode(item));
                    WidgetCalls.writeLong(out, getTimestamp(item));
                    ByteArrayWriter.writeLong(out, getLatitude(item));
                    WindowCalls.writeByte(out, ValueReader.read(item));
                    ByteArrayWriter.writeLong(out, MenuCompatUtils.longValueOf(item));
                    ByteArrayWriter.writeLong(out, WidgetCalls.freezeToOf(item));
                }
            }
            DispatchHelpers.writeInt(out, 0);
            // finish() runs once per chunk, so a batch over 100000000 entries calls it several
            // times.
            finish(getManager(this));
        }
    }
}
