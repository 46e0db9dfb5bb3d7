/*
 * Keeps a list of distinct ints and, after each new value, hands the whole list to a persist step.
 * add scans for a duplicate, appends, then calls flush, which runs write only when an external
 * flag check passes. write packs the values into native-order bytes, encodes them to a string and
 * passes it, with a key ending in the constructor's number, to an editor wrapper. The static
 * getters return a field only when their own state check passes, and otherwise give 0 or null.
 */
package android.ext;

import L.Mx.ByteEncoder;
import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.BufferAllocator;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketFlags;

import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.internal.AppUtils;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;

import java.nio.ByteBuffer;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;

import app.crypto.CompatUtils;
import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

public class IntSetBuffer {
    private static final short[] ENCODED = new short[]{(short) 1441, (short) 1449, (short) 1441, (short) 1488, (short) 1441, (short) 1490, (short) 1441, (short) 1495, (short) 1441, (short) 1440, (short) 1441, (short) 1449};
    private static final int SEED = DispatchHelpers.mix(8049445);
    /**
     * Never limits the list; its only use is as the numeric suffix of the storage key in write.
     */
    private final int capacity;
    private int[] items;
    private int size = 0;

    /**
     * Returns the real count only when the check passes, otherwise 0, which add then treats as an
     * empty list.
     */
    public static int getSize(Object o) {
        return ObjectBridge.check() > 0 ? ((IntSetBuffer) o).size : 0;
    }

    public static int getCapacity(Object o) {
        return AddressGate.getState() < 0 ? ((IntSetBuffer) o).capacity : 0;
    }

    public static void flush(Object o) {
        if (CompatUtils.getFlag() < 0) {
            ((IntSetBuffer) o).write();
        }
    }

    public static int[] getItems(Object o) {
        return LibHelpers.getState() > 0 ? ((IntSetBuffer) o).items : null;
    }

    public static short[] getEncoded() {
        return CompilerUtils.getState() >= 0 ? ENCODED : null;
    }

    /**
     * Starts with room for 32 values whatever the argument is.
     */
    public IntSetBuffer(int capacity) {
        this.capacity = capacity;
        this.items = new int[32];
    }

    public void add(int value) {
        int size = getSize(this);
        int[] items = getItems(this);
        // Linear scan; a value already present returns at once, so duplicates neither grow the
        // list nor trigger a write.
        int i = 0;
        while (i < size) {
            if (items[i] != value) {
                i++;
            } else {
                return;
            }
        }
        // When full, a new array 32 slots longer is requested: the 33rd distinct value asks for
        // 64. The result replaces the field before the store.
        if (size == items.length) {
            items = AppHelperUtils.grow(items, items.length + 32);
            this.items = items;
        }
        items[size] = value;
        this.size = size + 1;
        // Each new value rewrites the full list, not just the added one.
        flush(this);
    }

    // Stores the values as an encoded string under a decoded key followed by capacity.
    private void write() {
        int size = getSize(this);
        int[] items = getItems(this);
        // Four bytes per value, so three values fill a 12-byte buffer.
        ByteBuffer buffer = BufferAllocator.allocate(size * 4);
        ApiBridge.setByteOrder(buffer, ScriptHelper.nativeOrder());
        for (int i = 0; i < size; i++) {
            ObjectWrappers.putInt(buffer, items[i]);
        }
        byte[] bytes = ByteArrayWriter.toArray(buffer);
        String encoded = ByteEncoder.encodeToString(bytes, 11);
        SharedPreferencesEditorWrapper editor = new SharedPreferencesEditorWrapper();
        byte[] keyBytes = new byte[]{(byte) 76, (byte) 74, (byte) 81, (byte) 83, (byte) 30};
        short[] shorts = getEncoded();
        int seed = 0xd92b ^ IntXorHelper.unmask(CompilerUtils.getSeed());
        String prefix = CompatBridge.decode(keyBytes,
                ArgPacker.pack(HandlerTools.toChars(shorts, 0x1aba46 ^ IntXorHelper.unmask(LibHelpers.getSeed()),
                0x1ac14b ^ IntXorHelper.unmask(SocketFlags.getSeed()), seed)), -2.0391876E09F);
        AppUtils.emit(BufferReverser.applyEdit(editor, CompatHelper.toStringValue(IntToString.appendInt(new StringBuilder(prefix), getCapacity(this))), encoded));
    }
}
