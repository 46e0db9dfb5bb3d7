/*
 * Maps long keys to values, each paired with a boolean flag, using three parallel arrays kept
 * sorted by key so that lookups are a binary search over the first mSize keys. Removal only puts a
 * shared sentinel in the value slot and sets a garbage flag; index-based reads, setters and size()
 * compact the arrays first so that positions count only live entries. Both put overloads and
 * append reuse an existing or deleted slot where they can, and compact before inserting only when
 * the arrays are full and garbage exists. Static accessors take the map as a plain Object and
 * return its fields behind guard checks, and toString builds a brace-wrapped listing of every
 * slot.
 */
package np;

import L.Mx.CompatHelper;

import JaldeRel.DustCompat;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketCompat;

import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.ext.CodecHelpers;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmAccess;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.CompilerAppender;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;

/**
 * Keys, values and flags share one index. mSize counts the used slots, including those holding the
 * deleted marker, until compaction removes them.
 */
public class LongKeyedSparseMap<E> implements Cloneable {
    // Marks removed slots until compact() packs the arrays again
    private static final Object DELETED = new Object();
    /**
     * Pool that encodedData() hands to the decode helpers toString uses to build its text pieces.
     */
    private static final short[] STRING_POOL = new short[]{2482, 2485, 2482, 2480, 2487, 2496, 2487, 2499, 2487, 2484, 2482, 2497, 2443, 2434, 2443, 2441, 2443, 2558, 2443, 2442, 2446, 2444, 2443, 2435, 1778, 1776, 1778, 1778, 1778, 1790, 1783, 1665, 1783, 1777, 1778, 1791, 1382, 1380, 1379, 1383, 1382, 1296, 1382, 1298, 1382, 1300, 1379, 1390, 2645, 2643, 2645, 2641, 2645, 2592, 2640, 2593, 2640, 2644, 2645, 2593};
    /**
     * Set once any slot holds DELETED; compact() and clear() reset it.
     */
    private boolean mGarbage = false;
    /**
     * Per-entry flag, parallel to mKeys and mValues.
     */
    private boolean[] mBools;
    /**
     * Sorted ascending over [0, mSize), which binarySearch depends on; slots past mSize are stale.
     */
    private long[] mKeys;
    private int mSize;
    /**
     * A slot may hold DELETED, meaning its key is still present but the entry is removed.
     */
    private Object[] mValues;

    public LongKeyedSparseMap() {
        // Starts with room for 16 entries.
        this(16);
    }

    public LongKeyedSparseMap(int initialCapacity) {
        // Capacity 0 takes its arrays from the helper factories. Any other value is passed through
        // roundUpPow2 before three arrays of that length are allocated.
        if (initialCapacity == 0) {
            this.mKeys = CompatUtils.newLongs();
            this.mValues = CastHelper.newObjectArray();
            this.mBools = BufferReverser.newBoolArray();
        } else {
            initialCapacity = ByteArrayWriter.roundUpPow2(initialCapacity);
            this.mKeys = new long[initialCapacity];
            this.mValues = new Object[initialCapacity];
            this.mBools = new boolean[initialCapacity];
        }
        this.mSize = 0;
    }

    // Drops deleted slots and moves the live entries to the front
    private void compact() {
        int size = getSize(this);
        long[] keys = getKeys(this);
        Object[] values = getValues(this);
        boolean[] bools = getBools(this);
        // newIndex is the write position and never passes i, so copying forward never overwrites
        // an unread slot. For example, values [a, DELETED, b] with size 3 leave a at 0, move b to
        // 1 and null slot 2, giving mSize 2.
        int newIndex = 0;
        for (int i = 0; i < size; i++) {
            Object val = values[i];
            if (val != deletedMarker()) {
                if (i != newIndex) {
                    keys[newIndex] = keys[i];
                    values[newIndex] = val;
                    bools[newIndex] = bools[i];
                    // Nulling the vacated value slot drops its reference; keys and flags past the
                    // new size are left as they are.
                    values[i] = null;
                }
                newIndex++;
            }
        }
        this.mGarbage = false;
        this.mSize = newIndex;
    }

    public static boolean[] getBools(Object o) {
        if (CompatProbe.positiveProbe() > 0) {
            return ((LongKeyedSparseMap) o).mBools;
        }
        return null;
    }

    public static Object[] getValues(Object o) {
        if (IntXorHelper.nonPositiveProbe() <= 0) {
            return ((LongKeyedSparseMap) o).mValues;
        }
        return null;
    }

    public static int getSize(Object o) {
        if (ObjectBridge.sizeProbe() > 0) {
            return ((LongKeyedSparseMap) o).mSize;
        }
        return 0;
    }

    /**
     * The array clone is shallow, so the copy shares the same value objects.
     */
    public static Object cloneValues(Object o) {
        if (ExtHelper.nonNegProbe() >= 0) {
            return ((Object[]) o).clone();
        }
        return null;
    }

    public static Object deletedMarker() {
        if (CompatHelper.probeA() > 0) {
            return DELETED;
        }
        return null;
    }

    /**
     * Callers read a negative result as the bitwise complement of the insertion point, taking ~i
     * as the slot where the key would go.
     */
    public static int binarySearch(Object o, int size, long key) {
        if (CodecHelpers.nonNegProbe3() >= 0) {
            return ArrayUtils.binarySearch((long[]) o, size, key);
        }
        return 0;
    }

    public static Object cloneKeys(Object o) {
        if (CastHelper.negProbe() < 0) {
            return ((long[]) o).clone();
        }
        return null;
    }

    public static Object cloneBools(Object o) {
        if (SocketCompat.nonPosProbe() <= 0) {
            return ((boolean[]) o).clone();
        }
        return null;
    }

    public static boolean isGarbage(Object o) {
        if (MenuCompatUtils.negProbe2() < 0) {
            return ((LongKeyedSparseMap) o).mGarbage;
        }
        return false;
    }

    public static short[] encodedData() {
        if (OverlayDialogCalls.flag() < 0) {
            return STRING_POOL;
        }
        return null;
    }

    /**
     * Compacts only when the probe is negative.
     */
    public static void gc(Object o) {
        boolean zeroFlag = BufferAccess.negProbe4() < 0;
        if (zeroFlag) {
            ((LongKeyedSparseMap) o).compact();
        }
    }

    public static long[] getKeys(Object o) {
        if (CanvasTableC.nonNegProbe2() >= 0) {
            return ((LongKeyedSparseMap) o).mKeys;
        }
        return null;
    }

    public void append(long entries, E array, boolean longIndex) {
        boolean zeroFlag = getSize(this) == 0;
        // A key greater than the current last key can go straight onto the end. Any other key, and
        // every key when the map is empty, is handed to CodecHelpers.insertEntry.
        if (!zeroFlag && entries <= getKeys(this)[getSize(this) - 1]) {
            CodecHelpers.insertEntry(this, entries, array, longIndex);
        } else {
            zeroFlag = isGarbage(this);
            boolean counter = false;
            // Compaction runs only when garbage exists and the arrays are full, because only then
            // would it free room. Order is preserved, so the new key still exceeds every remaining
            // key.
            if (!zeroFlag || getSize(this) < getKeys(this).length) {
                counter = false;
            } else {
                counter = true;
            }
            if (counter) {
                gc(this);
            }
            this.mKeys = FileGate.appendKey(getKeys(this), getSize(this), entries);
            this.mValues = SocketHelper.appendValue(getValues(this), getSize(this), array);
            this.mBools = BoolArrays.appendBool(getBools(this), getSize(this), longIndex);
            this.mSize = getSize(this) + 1;
        }
    }

    public boolean valueBoolAt(int index) {
        // The index names a live position, so any removed slots are compacted away first.
        boolean zeroFlag = isGarbage(this);
        if (zeroFlag) {
            gc(this);
        }
        return getBools(this)[index];
    }

    public void clear() {
        int size = getSize(this);
        Object[] values = getValues(this);
        // Only values are nulled, to release references; keys and flags stay but now lie beyond
        // mSize, and capacity is kept.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        this.mSize = 0;
        this.mGarbage = false;
    }

    public Object clone() throws CloneNotSupportedException {
        return LibHelpers.cloneOf(this);
    }

    public LongKeyedSparseMap<E> copy() {
        LongKeyedSparseMap<E> clone = null;
        try {
            // super.clone shares the three arrays with this map, so each is replaced by its own
            // clone. If the exception is thrown it is swallowed and null is returned.
            clone = (LongKeyedSparseMap) super.clone();
            clone.mKeys = (long[]) cloneKeys(getKeys(this));
            clone.mValues = (Object[]) cloneValues(getValues(this));
            clone.mBools = (boolean[]) cloneBools(getBools(this));
        } catch (CloneNotSupportedException e) {
        }
        return clone;
    }

    public E remove(long keyIndex) {
        int i = binarySearch(getKeys(this), getSize(this), keyIndex);
        if (i >= 0) {
            Object obj = getValues(this)[i];
            // Only the value slot is marked and nothing shifts. The key stays in mKeys, so a later
            // put of the same key finds it with i >= 0. Returns null if the key is absent or
            // already removed.
            if (obj != deletedMarker()) {
                getValues(this)[i] = deletedMarker();
                this.mGarbage = true;
                return (E) obj;
            }
        }
        return null;
    }

    public E get(long index) {
        // Uses null as the default for a missing key.
        return (E) LengthGate.getWithDefault(this, index, null);
    }

    public E get(long keyIndex, E keypos) {
        int i = binarySearch(getKeys(this), getSize(this), keyIndex);
        // No compaction is needed here, because removed entries keep their keys, the sorted order
        // holds and the sentinel check filters them out.
        if (i < 0 || getValues(this)[i] == deletedMarker()) {
            return keypos;
        }
        return (E) getValues(this)[i];
    }

    public int indexOfKey(long index) {
        // Compacts first so the returned index agrees with keyAt and valueAt.
        if (isGarbage(this)) {
            gc(this);
        }
        return binarySearch(getKeys(this), getSize(this), index);
    }

    public int indexOfValue(E obj) {
        boolean zeroFlag = isGarbage(this);
        if (zeroFlag) {
            gc(this);
        }
        int i = 0;
        while (i < getSize(this)) {
            // Compares by identity, not equals.
            if (getValues(this)[i] != obj) {
                i++;
            } else {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValueByEquals(E index) {
        boolean zeroFlag = isGarbage(this);
        if (zeroFlag) {
            gc(this);
        }
        int i = 0;
        while (i < getSize(this)) {
            // A null argument matches a null value; any other argument is compared through
            // DustCompat.equalsValues.
            if (index == null) {
                zeroFlag = getValues(this)[i] == null;
            } else {
                zeroFlag = DustCompat.equalsValues(index, getValues(this)[i]);
            }
            if (zeroFlag) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public boolean getBoolean(long keyIndex) {
        int i = binarySearch(getKeys(this), getSize(this), keyIndex);
        // Missing and removed keys both report false.
        if (i < 0 || getValues(this)[i] == deletedMarker()) {
            return false;
        }
        return getBools(this)[i];
    }

    public long keyAt(int index) {
        if (isGarbage(this)) {
            gc(this);
        }
        return getKeys(this)[index];
    }

    // byteBool 0 keeps an existing flag, 1 sets it, any other value clears it
    public E put(long keyIndex, E obj, byte byteBool) {
        // There are three paths: the key already exists, live or removed; the key is absent but
        // its insertion slot holds a removed entry; or a real insert.
        boolean flag;
        Object previous;
        int i = binarySearch(getKeys(this), getSize(this), keyIndex);
        if (i >= 0) {
            previous = getValues(this)[i];
            // Reviving a removed slot clears its old flag, so byteBool 0 does not inherit the
            // removed entry's flag.
            if (previous == deletedMarker()) {
                previous = null;
                getBools(this)[i] = false;
            }
            getValues(this)[i] = obj;
            if (byteBool != (byte) 0) {
                boolean[] bools = getBools(this);
                if (byteBool == (byte) 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                bools[i] = flag;
            }
        } else if (~i < getSize(this) && getValues(this)[~i] == deletedMarker()) {
            getKeys(this)[~i] = keyIndex;
            getValues(this)[~i] = obj;
            if (byteBool != (byte) 0) {
                boolean[] bools = getBools(this);
                int slot = ~i;
                if (byteBool == (byte) 1) {
                    flag = true;
                } else {
                    flag = false;
                }
                bools[slot] = flag;
            } else {
                // Here byteBool 0 has no earlier flag to keep, so the flag becomes false.
                getBools(this)[~i] = false;
            }
            previous = null;
        } else {
            i = ~i;
            // Compaction shifts indices, so the insertion point is searched again afterwards.
            if (isGarbage(this) && getSize(this) >= getKeys(this).length) {
                gc(this);
                i = ~binarySearch(getKeys(this), getSize(this), keyIndex);
            }
            this.mKeys = RuntimeHelper.insertKey(getKeys(this), getSize(this), i, keyIndex);
            this.mValues = BufferReverser.insertValue(getValues(this), getSize(this), i, obj);
            // Only byteBool 1 gives a true flag; 0 and every other value store false.
            boolean[] insertBool = ObfuscatedHelpers.insertBool(getBools(this), getSize(this), i, byteBool == (byte) 1);
            this.mBools = insertBool;
            this.mSize = getSize(this) + 1;
            previous = null;
        }
        return (E) previous;
    }

    /**
     * Unlike the byte overload, this one always overwrites the flag, including when it revives a
     * removed slot.
     */
    public void put(long keyIndex, E obj, boolean bool) {
        int i = binarySearch(getKeys(this), getSize(this), keyIndex);
        if (i >= 0) {
            getValues(this)[i] = obj;
            getBools(this)[i] = bool;
        } else if (~i < getSize(this) && getValues(this)[~i] == deletedMarker()) {
            getKeys(this)[~i] = keyIndex;
            getValues(this)[~i] = obj;
            getBools(this)[~i] = bool;
        } else {
            i = ~i;
            if (isGarbage(this) && getSize(this) >= getKeys(this).length) {
                gc(this);
                i = ~binarySearch(getKeys(this), getSize(this), keyIndex);
            }
            this.mKeys = RuntimeHelper.insertKey(getKeys(this), getSize(this), i, keyIndex);
            this.mValues = BufferReverser.insertValue(getValues(this), getSize(this), i, obj);
            this.mBools = ObfuscatedHelpers.insertBool(getBools(this), getSize(this), i, bool);
            this.mSize = getSize(this) + 1;
        }
    }

    /**
     * The index is a raw slot position, since nothing is compacted first, unlike valueAt. It
     * returns null if that slot was already removed.
     */
    public E removeAt(int index) {
        Object e = getValues(this)[index];
        if (e != deletedMarker()) {
            getValues(this)[index] = deletedMarker();
            this.mGarbage = true;
        } else {
            e = null;
        }
        return (E) e;
    }

    public void setBoolValueAt(int index, boolean boolValue) {
        // Compacts first so the index refers to live entries only.
        boolean zeroFlag = isGarbage(this);
        if (zeroFlag) {
            gc(this);
        }
        getBools(this)[index] = boolValue;
    }

    public void setValueAt(int index, E obj) {
        boolean zeroFlag = isGarbage(this);
        if (zeroFlag) {
            gc(this);
        }
        getValues(this)[index] = obj;
    }

    public int size() {
        // Compacts first so the count leaves out removed entries.
        if (isGarbage(this)) {
            gc(this);
        }
        return getSize(this);
    }

    public String toString() {
        // When MenuHelper.probeSize(this) <= 0, a single decoded text is returned instead of a
        // listing.
        if (MenuHelper.probeSize(this) <= 0) {
            byte[] bytes = new byte[]{77, 76};
            short[] pool = encodedData();
            int key = 0x1aae19 ^ IntXorHelper.keyOf(DustCompat.seedJ());
            int start = 0x1aaec5 ^ IntXorHelper.keyOf(AppUtils.seedK());
            int end = 0x1ab9ea ^ IntXorHelper.keyOf(IntToString.seedL());
            return ObfuscatedHelpers.decodeBool(bytes, ArgPacker.wrap(ApiBridge.decodeShortsD(pool, start, end, key)), false, true);
        }
        // Reserves 28 characters per slot. The loop walks raw slots up to mSize without
        // compacting.
        StringBuilder buffer = new StringBuilder(getSize(this) * 28);
        SocketCompat.appendChar(buffer, '{');
        for (int i = 0; i < getSize(this); i++) {
            if (i > 0) {
                byte[] bytes = new byte[]{20, 17};
                short[] pool = encodedData();
                int key = 0x1ab367 ^ IntXorHelper.keyOf(SocketUtils.seedA());
                int start = 0x1aaf0c ^ IntXorHelper.keyOf(CodecHelpers.nextKey());
                int end = 0x1aba07 ^ IntXorHelper.keyOf(StringDecoder.seedB());
                int[] indices = ArgPacker.wrap(AppHelperUtils.decodeShorts(pool, start, end, key));
                MenuHelper.appendString(buffer, CompatBridge.xorDecode(bytes, indices, -6.938156E08F));
            }
            // Each entry is written as its key and '=', with a decoded separator before every
            // entry except the first.
            CompilerAppender.appendObject(buffer, AsmAccess.keyAt(this, i));
            SocketCompat.appendChar(buffer, '=');
            Object value = WidgetCalls.valueAt(this, i);
            // A value that is this map itself is written as a decoded placeholder, so toString
            // does not recurse into itself.
            if (value != this) {
                ByteArrayDecoder.appendValue(buffer, value);
            } else {
                byte[] bytes = new byte[]{31, 67, 94, 12, 16, 20, 122, 86, 70, 76};
                short[] pool = encodedData();
                int key = 0x1ac846 ^ IntXorHelper.keyOf(ApiBridge.seedB());
                int start = 0x1abaf1 ^ IntXorHelper.keyOf(IntToString.seedC());
                int end = 0x1ab693 ^ IntXorHelper.keyOf(ExtHelper.seedD());
                int[] indices = ArgPacker.wrap(CompatUtils.decodeShortsA(pool, start, end, key));
                MenuHelper.appendString(buffer, CodecHelpers.decodeBytes(bytes, indices, 353627360L));
            }
            // After another decoded piece comes ExtHelper.valueOf(this, i), then a final decoded
            // piece closes the entry.
            byte[] bytes = new byte[]{70, 61};
            short[] pool = encodedData();
            int key = 0x1ab587 ^ IntXorHelper.keyOf(SeedSource.seedA());
            int start = 0x1ac97d ^ IntXorHelper.keyOf(ObjectBridge.seedE());
            int end = 0x1abe2f ^ IntXorHelper.keyOf(GuardedCalls.seedF());
            int[] indices = ArgPacker.wrap(ExtHelper.decodeShortsB(pool, start, end, key));
            MenuHelper.appendString(buffer, ObfuscatedHelpers.decodeBool(bytes, indices, true, true));
            AppHelperUtils.appendNumber(buffer, ExtHelper.valueOf(this, i));
            byte[] lastBytes = new byte[]{110};
            short[] lastPool = encodedData();
            int lastKey = 0x1aaf96 ^ IntXorHelper.keyOf(CompilerUtils.seedG());
            int lastStart = 0x1ab6c7 ^ IntXorHelper.keyOf(LengthGate.seedH());
            int lastEnd = 0x1aba64 ^ IntXorHelper.keyOf(LuaSupport.seedI());
            int[] lastIndices = ArgPacker.wrap(RuntimeHelper.decodeShortsC(lastPool, lastStart, lastEnd, lastKey));
            MenuHelper.appendString(buffer, CodecHelpers.decodeBytes(lastBytes, lastIndices, -680657424L));
        }
        SocketCompat.appendChar(buffer, '}');
        return DustCompat.builderToString(buffer);
    }

    public void reset() {
        // Unlike clear(), this allocates fresh length-16 arrays, dropping the current capacity and
        // all old contents.
        this.mKeys = new long[16];
        this.mValues = new Object[16];
        this.mBools = new boolean[16];
        this.mSize = 0;
        this.mGarbage = false;
    }

    public E valueAt(int index) {
        // Compacts first so the index counts live entries only.
        if (isGarbage(this)) {
            gc(this);
        }
        return (E) getValues(this)[index];
    }
}
