/*
 * Stores a growable list of entries kept in parallel arrays: two longs, one int and one flag per
 * entry, with count marking how many are live. Instance methods reach the arrays, the size and
 * resizing only through the static accessors at the bottom. Each accessor first checks a probe
 * value from another class, and on one side of that check it returns null or 0, or does nothing,
 * instead of touching the list. add grows through growIfNeeded and setCapacity, and get reads an
 * entry into a new or reused AddressItem. An out-of-range get builds its message from encoded
 * parts before throwing.
 */
package app.crypto;

import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketHelper;

import android.ext.AddressItem;
import android.ext.CodecHelpers;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;
import luaj.lib.LuaHelpers;

public class AddressItemList {

    private static final short[] ENCODED_TABLE = {794, 796, 799, 792, 794, 874, 799, 798, 794, 798, 799, 874, 1335, 1331, 1335,
            1349, 1335, 1335, 1335, 1335, 1335, 1349, 1335, 1342};
    private static final int INIT_VALUE = DispatchHelpers.resolve(8049417);

    // two longs per entry
    private long[] longs;
    private boolean[] flags;
    private int[] ints;
    /**
     * Number of live entries; slots at or beyond it may still hold old values left by clear.
     */
    int count;

    public AddressItemList() {
        this(0);
    }

    public AddressItemList(int initialCapacity) {
        setCapacity(this, ByteArrayWriter.normalizeCapacity(initialCapacity));
    }

    private void grow() {
        int n = sizeOf(this);
        // Below six entries the capacity grows by a flat 12, otherwise by half: 4 entries become
        // 16, and 10 become 15.
        setCapacity(this, (n < 6 ? 12 : n >> 1) + n);
    }

    private void resize(int cap) {
        final long[] newLongs;
        final int[] newInts;
        final boolean[] newFlags;
        // A zero capacity takes shared empty arrays from helpers instead of allocating new ones.
        if (cap == 0) {
            newLongs = CompatUtils.emptyLongs();
            newInts = JaldeRel.CompatHelper.emptyInts();
            newFlags = BufferReverser.emptyBooleans();
        } else {
            newLongs = new long[cap * 2];
            newInts = new int[cap];
            newFlags = new boolean[cap];
        }
        // Only the first count entries are carried over, and the longs array copies two slots per
        // entry.
        int len = sizeOf(this);
        if (len != 0) {
            ByteArrayWriter.copyArray(getLongs(this), 0, newLongs, 0, len * 2);
            ByteArrayWriter.copyArray(getInts(this), 0, newInts, 0, len);
            ByteArrayWriter.copyArray(getFlags(this), 0, newFlags, 0, len);
        }
        this.longs = newLongs;
        this.ints = newInts;
        this.flags = newFlags;
    }

    /**
     * Appends an entry.
     */
    public void add(long start, long end, int cardinal, boolean isIPv6) {
        int n = sizeOf(this);
        // ints.length serves as the capacity, since all three arrays are sized together.
        if (n == getInts(this).length) {
            growIfNeeded(this);
        }
        getLongs(this)[n * 2 + 0] = start;
        getLongs(this)[n * 2 + 1] = end;
        getInts(this)[n] = cardinal;
        getFlags(this)[n] = isIPv6;
        // count is written only after all four slots are filled.
        count = ++n;
    }

    /**
     * pos is bounded only by the array length, not by size(), so a slot between size() and
     * capacity can be set or read.
     */
    public void setFlag(int pos, boolean isIPv6) {
        getFlags(this)[pos] = isIPv6;
    }

    public boolean getFlag(int pos) {
        return getFlags(this)[pos];
    }

    public void clear() {
        // Only the count is reset; capacity and old values remain and are overwritten by later
        // adds.
        count = 0;
    }

    public void ensureCapacity(int minimumCapacity) {
        if (getInts(this).length < minimumCapacity) {
            setCapacity(this, minimumCapacity);
        }
    }

    /**
     * Fills dst with the entry at offset, or creates a new item when dst is null.
     */
    public AddressItem get(int offset, AddressItem dst) {
        // Only the upper bound is tested here; a negative offset fails at the array access
        // instead.
        if (offset >= sizeOf(this)) {
            checkedOutOfBounds(offset, sizeOf(this));
        }
        // Reusing dst avoids an allocation per read; the flag is not copied in either branch.
        if (dst == null) {
            dst = new AddressItem(getLongs(this)[offset * 2 + 0], getLongs(this)[offset * 2 + 1], getInts(this)[offset]);
        } else {
            dst.value = getLongs(this)[offset * 2 + 0];
            dst.extra = getLongs(this)[offset * 2 + 1];
            dst.mode = getInts(this)[offset];
        }
        return dst;
    }

    /**
     * Number of stored entries.
     */
    public int size() {
        return sizeOf(this);
    }

    public void trimToSize() {
        // flags.length stands for the capacity, so trimming happens only when some slots are
        // unused.
        if (sizeOf(this) != getFlags(this).length) {
            setCapacity(this, sizeOf(this));
        }
    }

    // Builds the message from encoded parts and throws.
    static IndexOutOfBoundsException outOfBounds(int pos, int size) {
        byte[] bs = {43, 90, 16, 88, 15, 94, 6, 20, 15, 87, 7, 82, 26, 20};
        short[] table = encodedTable();
        int key = 0x1ab589 ^ IntXorHelper.hashOf(HandlerTools.token());
        String s = TextDecoder.decode(bs,
                ArgPacker.toKey(CompatUtils.decodeTable(table,
                0x1aa81a ^ IntXorHelper.hashOf(SocketHelper.token()),
                0x1ac544 ^ IntXorHelper.hashOf(BufferReverser.token()), key)), 1.151123336E09);
        StringBuilder sb = IntToString.appendInt(new StringBuilder(s), pos);
        byte[] bs1 = {25, 24, 75, 81, 67, 85, 21, 81, 75, 24};
        short[] table1 = encodedTable();
        int key1 = 0x1ac4ad ^ IntXorHelper.hashOf(IntXorHelper.token());
        String message = JaldeRel.CompatHelper.builderToString(IntToString.appendInt(MenuHelper.appendText(sb,
                CodecHelpers.decode(bs1,
                ArgPacker.toKey(MenuHelper.decodeTable(table1,
                0x1ab629 ^ IntXorHelper.hashOf(GuardedCalls.token()),
                0x1abab1 ^ IntXorHelper.hashOf(StateProbe.token()), key1)), -1057797467L)), size));
        throw new IndexOutOfBoundsException(message);
    }

    public static int sizeOf(Object object) {
        // Returns 0 when AppHelper.probe() is positive, otherwise the live count.
        return AppHelper.probe() > 0 ? 0 : ((AddressItemList) object).count;
    }

    public static IndexOutOfBoundsException checkedOutOfBounds(int pos, int size) {
        // Returns null without throwing when LuaHelpers.probe() is non-negative; otherwise
        // outOfBounds throws before any value is returned.
        return LuaHelpers.probe() >= 0 ? null : outOfBounds(pos, size);
    }

    public static short[] encodedTable() {
        return AppHelperUtils.probe() >= 0 ? ENCODED_TABLE : null;
    }

    public static void growIfNeeded(Object object) {
        // Growth happens only when BufferAccess.probe() is negative.
        if (BufferAccess.probe() >= 0) {
            return;
        }
        ((AddressItemList) object).grow();
    }

    public static long[] getLongs(Object object) {
        if (L.Mx.CompatHelper.probe() <= 0) {
            return null;
        }
        return ((AddressItemList) object).longs;
    }

    public static void setCapacity(Object object, int i) {
        // Resizing likewise needs a negative LuaHelpers.probe(); otherwise the capacity is left as
        // it is.
        if (LuaHelpers.probe() >= 0) {
            return;
        }
        ((AddressItemList) object).resize(i);
    }

    public static int[] getInts(Object object) {
        return CanvasTableC.probe() > 0 ? ((AddressItemList) object).ints : null;
    }

    public static boolean[] getFlags(Object object) {
        return ArgPacker.probe() < 0 ? null : ((AddressItemList) object).flags;
    }
}
