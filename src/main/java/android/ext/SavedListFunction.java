/*
 * Returns the entries of the main service's saved list to Lua as a 1-based array table. The copy
 * is made on a thread run by ThreadManager through SavedListCopier, while the calling script
 * thread blocks on a private lock until it is released. The collected items are then converted
 * with Script.toLuaValue. Failures other than LuaError are logged and returned as a string instead
 * of a table.
 */
package android.ext;

import L.Mx.MxStringDecoder;

import android.fix.StringDecoder;

import java.util.ArrayList;

import luaj.LuaError;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.HexPairDecoder;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class SavedListFunction extends AbstractDumpFunction {
    final Script script;

    private final static short[] encoded = {3320, 3327, 3325, 3321, 3320, 3321, 3325, 3212, 3325, 3327,
            3320, 3210, 2975, 2966, 2975, 2975, 2970, 3052, 2975, 2967, 2975, 2971, 2970, 3052};

    SavedListFunction(final Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 0;
    }

    @Override
    public Varargs invoke(final Varargs args) {
        try {
            final MainService mainService = MainService.instance;
            // The initial capacity only matches the current count to avoid regrowth; the copier
            // decides what is actually added.
            final ArrayList<CoordinateAddressItem> results = new ArrayList<CoordinateAddressItem>(mainService.savedList.getCount());
            // A new lock for each call, so concurrent calls cannot wake each other.
            final Object lock = new Object();
            // Hand the copy to the thread manager and wait on the lock until the list is filled
            synchronized (lock) {
                // Posting while holding lock keeps the copier from synchronizing on lock before
                // Script.waitOn takes over.
                ThreadManager.post(new SavedListCopier(this, results, lock));
                Script.waitOn(lock);
            }
            final LuaTable table = new LuaTable();
            table.presize(results.size());
            int key = 1;
            for (final CoordinateAddressItem item : results) {
                // Null entries are skipped and key advances only on stored items, so the array has
                // no holes; for example, [a, null, b] becomes {1=a, 2=b}.
                if (item != null) {
                    table.rawset(key++, Script.toLuaValue(item));
                }
            }
            return table;
        } catch (final LuaError le) {
            // LuaError is rethrown as it is, so script errors keep normal Lua error behaviour
            // instead of becoming a returned string.
            throw le;
        } catch (final Throwable t) {
            final byte[] encodedA = {112, 3, 80, 9, 0, 86, 22, 5, 92, 17, 69, 94, 95, 17, 77, 69, 12, 70, 83, 15, 74};
            final int key0 = 0xd068 ^ StringDecoder.toKey("\u06e5\u06e5");
            Log.e(XorDecoder.decodeLong(encodedA, StringTable.lookup(HexPairDecoder.decode(encoded, 0x1ababe ^ StringDecoder.toKey("\u06e4\u06e7\u06e1"), 0x1aabd5 ^ StringDecoder.toKey("\u06e0\u06e8\u06e1"), key0)), 22215401L), t);
            // The error text is returned as the result, so callers can get either a table or a
            // string.
            return LuaValue.valueOf(Script.toString(t));
        }
    }

    @Override
    String getName() {
        final byte[] encodedA = {95, 84, 74, 87, 83, 17, 116, 90, 23, 68, 127, 17, 93, 94, 23, 24, 31, 69, 21, 13, 68, 68, 87, 7, 84, 86, 68, 76, 74, 69, 75, 71, 22, 89, 88, 2, 24, 68, 13, 68, 94, 69, 93, 65, 22, 95, 68};
        final int key0 = 0x1acee1 ^ StringDecoder.toKey("\u06e7\u06e1\u06e8");
        return XorDecoder.decodeFlag(encodedA, StringTable.lookup(MxStringDecoder.decode(encoded, 0x1ac188 ^ StringDecoder.toKey("\u06e6\u06e1\u06df"), 0x1aaf75 ^ StringDecoder.toKey("\u06e1\u06e7\u06df"), key0)), false);
    }
}
