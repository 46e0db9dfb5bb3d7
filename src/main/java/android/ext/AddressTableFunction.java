/*
 * Turns a Lua table of item tables into parallel arrays of addresses and flag bits, with the key
 * each came from, for a later pass. call fills the keys, addresses and flags fields and hands off
 * to the superclass; invoke passes the arrays, with the script's state, to the daemon manager;
 * buildTable reads the static Script.addressItems back into a table under the same keys. All three
 * share these instance fields, and each clears the arrays once it is done with them.
 */
package android.ext;

import JaldeRel.XorHexDecoder;
import JaldeRel.StringDecoderV2;

import android.app.AddressSlicer;
import android.fix.StringDecoder;
import android.lang.HexShortDecoder;
import android.menu.StringDecryptor;

import java.util.ArrayList;
import java.util.Arrays;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.AddressTableSlicer;
import luaj.DialogShownSlicer;
import luaj.compiler.CompilerSlicer;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class AddressTableFunction
extends AbstractScriptFunction {
    /**
     * Every XorDecoder.toKey key in this class is derived from this table, sliced by the three
     * numbers given with it.
     */
    private static final short[] KEY_TABLE = {1233, 1237, 1233, 1234, 1233, 1188, 1233, 1191, 1233, 1184, 1236, 1241,
            486, 487, 486, 484, 483, 403, 486, 486, 483, 486, 486, 404, 3145, 3147, 3145, 3148, 3145, 3145, 3148, 3133,
            3145, 3150, 3148, 3128, 2053, 2052, 2053, 2048, 2053, 2161, 2053, 2163, 2053, 2054, 2048, 2164, 1622, 1631,
            1622, 1620, 1622, 1572, 1619, 1572, 1622, 1575, 1619, 1572, 3090, 3091, 3090, 3093, 3090, 3175, 3090, 3172,
            3090, 3094, 3090, 3168, 654, 648, 654, 653, 651, 766, 651, 766, 651, 652, 654, 643, 493, 492, 493, 488, 488,
            409, 493, 492, 488, 490, 488, 412, 1989, 1987, 1984, 1989, 1989, 1969, 1989, 1975, 1989, 1972, 1984, 1997,
            2599, 2607, 2594, 2599, 2599, 2646, 2599, 2598, 2594, 2596, 2599, 2599};
    final Script script;
    /**
     * Keys of the input table in the order they were read, so entry i of keys, addresses and flags
     * belongs to the same table entry.
     */
    final ArrayList<LuaValue> keys = new ArrayList<>();
    long[] addresses = null;
    int[] flags = null;
    /**
     * Number of entries read by the last call that had a nonzero integer key; buildTable uses it
     * to presize the result.
     */
    int hashCount;

    AddressTableFunction(Script script) {
        super(script);
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 1;
    }

    @Override
    public Varargs call(Varargs args) {
        // Integer key of the current entry, which is zero when the key is not an integer.
        int intKey;
        // How many times the buffers had to grow during this call; it is included in each report.
        int overflows = 0;
        int count = 0;
        LuaTable table = args.checktable(1);
        ArrayList<LuaValue> keys = this.keys;
        // Clearing both arrays first means a failure while reading leaves no arrays from an
        // earlier call behind.
        this.flags = null;
        this.addresses = null;
        // The buffers are sized from the counts the table reports, array part plus hash entries;
        // the loop below grows them if more entries turn up.
        long[] addresses = new long[table.getArrayLength() + table.getHashEntries()];
        int[] flags = new int[addresses.length];
        keys.clear();
        keys.ensureCapacity(addresses.length);
        // One AddressItem is reused for every entry; only its value and mode are copied out, so
        // reuse is harmless.
        AddressItem item = new AddressItem(0L, 0L, 4);
        int hashCount = 0;
        LuaTable.Iterator iter = table.iterator();
        while (iter.next()) {
            intKey = iter.intkey();
            if (intKey != 0) {
                ++hashCount;
            }
            LuaValue key = iter.key();
            // Each value must itself be a table; checktable raises a Lua error for any other
            // value, before anything is stored for that entry.
            Script.fillItem(item, iter.value().checktable(), (byte)2);
            if (count == addresses.length) {
                // More entries than the table reported: report it and grow the buffers.
                ++overflows;
                // Growth is half the current count but never under 10; for example, a full buffer
                // of 4 grows by 10 to 14, and one of 40 grows by 20 to 60.
                int grow = count >> 1;
                if (grow < 10) {
                    grow = 10;
                }
                // The mismatch is reported with the counts and the table involved, but the call
                // goes on with the larger buffers.
                ExceptionHandler.lineException(Thread.currentThread(), new RuntimeException(new StringBuilder(
                        StringTable.decodeWithDouble(new byte[] { 127, 119, 70 },
                        XorDecoder.toKey(ShortTableDecoder.decode(KEY_TABLE,
                        0x1ac565 ^ StringDecoder.decodeInt("\u06e7\u06e2\u06e4"),
                        0x1ac62a ^ StringDecoder.decodeInt("\u06e7\u06e8\u06e7"),
                        0x1ab83a ^ StringDecoder.decodeInt("\u06e4\u06e0\u06e8"))), -1.847229246E09))
                        .append(overflows)
                        .append(StringTable.decodeWithLong(new byte[] { 8, 22 },
                        XorDecoder.toKey(AddressTableSlicer.slice(KEY_TABLE,
                        0x1abddd ^ StringDecoder.decodeInt("\u06e5\u06e1\u06e1"),
                        0x1ac1aa ^ StringDecoder.decodeInt("\u06e6\u06e2\u06e2"),
                        0x1ac9dc ^ StringDecoder.decodeInt("\u06e7\u06e4\u06e2"))), -57414052L))
                        .append(addresses.length)
                        .append(StringTable.decodeWithFlag(new byte[] { 94, 67 },
                        XorDecoder.toKey(HexShortDecoder.decode(KEY_TABLE,
                        0x1aaee1 ^ StringDecoder.decodeInt("\u06e1\u06e1\u06e5"),
                        0x1aab49 ^ StringDecoder.decodeInt("\u06e0\u06e3\u06e8"),
                        0x1ac979 ^ StringDecoder.decodeInt("\u06e6\u06df\u06e2"))), false))
                        .append(table.getArrayLength())
                        .append(StringTable.decodeWithLong(new byte[] { 24, 26, 19 },
                        XorDecoder.toKey(AddressSlicer.slice(KEY_TABLE,
                        0x1aae99 ^ StringDecoder.decodeInt("\u06e1\u06e0\u06e8"),
                        0x1abd8a ^ StringDecoder.decodeInt("\u06e5\u06df\u06e0"),
                        0x1ab81b ^ StringDecoder.decodeInt("\u06e5\u06e7\u06df"))), 525660884L))
                        .append(table.getHashEntries())
                        .append(StringTable.decodeWithFlags(new byte[] { 11, 20 },
                        XorDecoder.toKey(XorHexDecoder.decode(KEY_TABLE,
                        0x1ac574 ^ StringDecoder.decodeInt("\u06e7\u06e1\u06e2"),
                        0x1aaf8d ^ StringDecoder.decodeInt("\u06e1\u06e7\u06e7"),
                        0x1acd44 ^ StringDecoder.decodeInt("\u06e6\u06e0\u06e0"))), false, false))
                        .append(key.isint())
                        .append(StringTable.decodeWithFloat(new byte[] { 88, 69 },
                        XorDecoder.toKey(StringDecoderV2.decode(KEY_TABLE,
                        0x1aba2f ^ StringDecoder.decodeInt("\u06e4\u06e4\u06e7"),
                        0x1aa70f ^ StringDecoder.decodeInt("\u06df\u06df\u06e3"),
                        0xd958 ^ StringDecoder.decodeInt("\u06df\u06e2"))), 1.5925377E09F))
                        .append(key)
                        .append(StringTable.decodeWithLong(new byte[] { 11, 22 },
                        XorDecoder.toKey(ShortTableReader.decode(KEY_TABLE,
                        0x1ac211 ^ StringDecoder.decodeInt("\u06e6\u06e7\u06e6"),
                        0x1ac524 ^ StringDecoder.decodeInt("\u06e7\u06e0\u06e1"),
                        0x1aaf22 ^ StringDecoder.decodeInt("\u06e1\u06e3\u06e1"))), -1050085527L))
                        .append(table.getmetatable())
                        .append(StringTable.decodeWithLong(new byte[] { 12, 67 },
                        XorDecoder.toKey(CompilerSlicer.slice(KEY_TABLE,
                        0x1ab77c ^ StringDecoder.decodeInt("\u06e3\u06e8\u06e1"),
                        0x1abea8 ^ StringDecoder.decodeInt("\u06e5\u06e8\u06e7"),
                        0x1ab1b7 ^ StringDecoder.decodeInt("\u06e3\u06e1\u06e0"))), -1812834066L))
                        .append(table)
                        .toString()), false);
                addresses = Arrays.copyOf(addresses, count + grow);
                flags = Arrays.copyOf(flags, grow + count);
            }
            addresses[count] = item.value;
            // Only the low seven bits of the item's mode are kept as its flags.
            flags[count] = item.mode & 127;
            keys.add(key);
            ++count;
        }
        this.hashCount = hashCount;
        // The arrays are cut to the exact count so that their length equals the number of keys;
        // for example, a 10-slot buffer holding 7 entries becomes 7 long.
        this.flags = (flags.length == count) ? flags : Arrays.copyOf(flags, count);
        this.addresses = (addresses.length == count) ? addresses : Arrays.copyOf(addresses, count);
        Varargs result;
        // An empty input gives an empty table straight away, and the superclass is never called
        // with empty arrays.
        if (count == 0) {
            this.flags = null;
            this.addresses = null;
            result = new LuaTable();
        } else {
            result = super.call(args);
        }
        return result;
    }

    @Override
    protected Varargs buildTable() {
        ArrayList<LuaValue> keys = this.keys;
        LuaTable data = new LuaTable();
        data.presize(this.hashCount);
        int index = 0;
        // Items are read from a static field, which is cleared below so that the same list is not
        // read twice.
        ArrayList<AddressItem> items = Script.addressItems;
        if (items != null) {
            // scriptCounter goes up by 1 when items are present and by 100000 when they are
            // missing, so its value shows how often each case has happened.
            ++Script.scriptCounter;
            Script.addressItems = null;
            for (AddressItem item : items) {
                // The i-th item goes under the i-th recorded key, so the items must come back in
                // the order call collected them and be no more than the keys.
                data.rawset(keys.get(index++), Script.toValue(null, item));
            }
        } else {
            Script.scriptCounter += 100000;
            // With no items the result stays empty, and the counter is reported.
            ExceptionHandler.lineException(Thread.currentThread(), new RuntimeException(new StringBuilder(
                    StringTable.decodeWithFlags(new byte[] { 88, 85, 91, 123, 81, 18, 65, 16, 95, 68, 24, 15, 64, 92, 90, 23 },
                    XorDecoder.toKey(DialogShownSlicer.slice(KEY_TABLE,
                    0x1ac94b ^ StringDecoder.decodeInt("\u06e8\u06e3\u06e6"),
                    0x1abdaa ^ StringDecoder.decodeInt("\u06e5\u06e0\u06e1"),
                    0x1acc0d ^ StringDecoder.decodeInt("\u06e8\u06e0\u06e4"))), false, false))
                    .append(Script.scriptCounter).toString()), false);
        }
        // Whether or not items were present, the arrays and keys are released here; trimToSize
        // also frees the list's storage.
        this.flags = null;
        this.addresses = null;
        keys.clear();
        keys.trimToSize();
        return data;
    }

    @Override
    public Varargs invoke(Varargs args) {
        MainService.instance.mDaemonManager.updateItems(this.script.getState(), this.flags, this.addresses);
        this.flags = null;
        this.addresses = null;
        return null;
    }

    @Override
    String getName() {
        return StringTable.decodeWithLong(new byte[] { 94, 4, 28, 94, 4, 77, 111, 2, 94, 76, 4, 74, 17, 23, 83, 91, 13, 92, 25, 21, 83, 85, 20, 92, 74,
                74, 18, 20, 95, 25, 77, 2, 80, 85, 4, 25, 69, 31, 18, 74, 21, 75, 80, 13, 85, 25, 22, 80, 77, 11, 18,
                92, 19, 75, 86, 17 },
                XorDecoder.toKey(StringDecryptor.decode(KEY_TABLE,
                0x1abaf3 ^ StringDecoder.decodeInt("\u06e4\u06e6\u06e1"),
                0x1ab264 ^ StringDecoder.decodeInt("\u06e2\u06e0\u06e6"),
                0xd673 ^ StringDecoder.decodeInt("\u06e3\u06e7"))), 1180969566L);
    }
}
