/*
 * Sends an array of address items to the daemon's output stream as opcode 43 messages, split into
 * chunks. run() gets the stream through the manager, then for each chunk writes a header and an
 * item count. For every item with a non-zero mode it writes that mode, two longs and an index, and
 * it ends the chunk with a zero int and a call to the manager's finish(). The static accessors
 * cast the object passed in and return the requested field only when another class's state() check
 * passes. Otherwise they return 0 or null.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.RootGate;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;

import android.app.WidgetCalls;
import android.fix.ByteArrayWriter;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;

import lasm.ArgPacker;

import luaj.PostDelayedCalls;
import luaj.compiler.DrawViewCalls;

import app.crypto.CallHelpers;
import app.crypto.DialogText;

class AddressBatchWriter implements Runnable {
    private static final int KEY = DispatchHelpers.keyOf(93270533);
    private final Object[] items;
    private final byte type;
    final DaemonManager manager;

    AddressBatchWriter(DaemonManager dm, Object[] items, byte type) {
        this.manager = dm;
        this.items = items;
        this.type = type;
    }

    public static byte getType(Object o) {
        return RootGate.state() <= 0 ? ((AddressBatchWriter) o).type : (byte) 0;
    }

    /**
     * Casts to AddressEntry, so only entries may be passed here; it returns null when the
     * DialogText check fails.
     */
    public static AddressItem getItem(Object o) {
        return DialogText.state() > 0 ? ((AddressEntry) o).item : null;
    }

    public static InOut getOutput(Object o) {
        return HandlerTools.state() < 0 ? ((DaemonManager) o).inOut : null;
    }

    public static int getIndex(Object o) {
        return EntryGate.state() > 0 ? ((AddressEntry) o).index : 0;
    }

    public static Object[] getItems(Object o) {
        return ObjectWrappers.state() <= 0 ? ((AddressBatchWriter) o).items : null;
    }

    public static void finish(Object o) {
        if (DrawViewCalls.state() >= 0) {
            ((DaemonManager) o).finish();
        }
    }

    public static DaemonManager getManager(Object o) {
        return CompatHelpers.state() > 0 ? ((AddressBatchWriter) o).manager : null;
    }

    @Override
    public void run() {
        InOut out = getOutput(getManager(this));
        int length = getItems(this).length;
        int count;
        // Items are sent in chunks of at most 100000000 entries, each chunk ended by a zero.
        for (int start = 0; start < length; start += count) {
            count = length - start;
            if (count > 100000000) {
                count = 100000000;
            }
            // The size argument reserves headerSize() plus 16 for each item in the chunk; a chunk
            // of 3 items gives 3 × (headerSize() + 16).
            ArgPacker.writeHeader(out, getType(this), (byte) 43, (SocketUtils.headerSize() + 16) * count);
            DispatchHelpers.writeInt(out, count);
            for (int i = start; i < start + count; i++) {
                Object obj = getItems(this)[i];
                int index;
                AddressItem item;
                // An AddressEntry supplies its own item and index, while a bare AddressItem is
                // sent with index 0.
                if (obj instanceof AddressEntry) {
                    item = getItem((AddressEntry) obj);
                    index = getIndex((AddressEntry) obj);
                } else {
                    item = (AddressItem) obj;
                    index = 0;
                }
                int code = PostDelayedCalls.modeOf(item);
                // Items whose mode is 0 write nothing, although they are still included in the
                // size and count written for this chunk.
                if (code != 0) {
                    DispatchHelpers.writeInt(out, code);
                    WidgetCalls.writeLong(out, IntToString.key(item));
                    ByteArrayWriter.writeLong(out, CallHelpers.dataOf(item));
                    DispatchHelpers.writeInt(out, index);
                }
            }
            DispatchHelpers.writeInt(out, 0);
            // finish() runs once per chunk, so 250000000 items give three chunks (100000000,
            // 100000000, 50000000) and three finish() calls.
            finish(getManager(this));
        }
    }
}
