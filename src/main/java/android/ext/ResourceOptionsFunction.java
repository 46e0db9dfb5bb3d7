/*
 * Exposes configuration options to Lua. Called without a key, or with 0, it returns an array of
 * rows, each holding an option's id, its text form and its value. Called with a nonzero id, it
 * returns one string that describes that option. Options come from Config.get, and every table key
 * and text fragment is decoded at runtime from the shared encoded array with a different helper
 * and key.
 */
package android.ext;

import JaldeRel.canvas.HexDecryptorA;
import JaldeRel.canvas.HexDecryptorD;

import android.app.OptionsSlicer;
import android.content.DialogInterface;
import android.fix.StringDecoder;
import android.menu.StringDecryptor;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class ResourceOptionsFunction extends AbstractDumpFunction {
    private final static short[] encoded = {518, 513, 518, 515, 518, 624, 515, 625, 515, 512, 515, 629,
            1889, 1894, 1892, 1889, 1889, 1814, 1889, 1813, 1889, 1892, 1889, 1808,
            1696, 1698, 1696, 1697, 1696, 1746, 1701, 1749, 1701, 1699, 1701, 1745,
            1281, 1287, 1281, 1284, 1281, 1289, 1284, 1396, 1281, 1285, 1284, 1395,
            1191, 1191, 1186, 1189, 1186, 1236, 1191, 1190, 1186, 1187, 1186, 1236,
            1419, 1422, 1419, 1422, 1422, 1530, 1419, 1528, 1422, 1418, 1419, 1535};

    @Override
    protected int getNumArgs() {
        return 1;
    }

    @Override
    String getName() {
        final byte[] encodedA = {83, 81, 76, 83, 6, 64, 119, 89, 12, 82, 10, 83, 28, 95, 12, 64, 67, 93, 80, 31, 66, 25, 93, 20, 71, 66, 16, 93, 13, 83, 20, 74, 30, 20, 13, 93, 88, 22, 30, 72, 67, 64, 85, 84, 14, 81};
        final int key0 = 0x1ac090 ^ StringDecoder.toKey("\u06e7\u06e0\u06e4");
        return XorDecoder.decodeFlag(encodedA, StringTable.lookup(HexDecryptorA.decode(encoded, 0x1ab615 ^ StringDecoder.toKey("\u06e3\u06e0\u06e6"), 0x1aab92 ^ StringDecoder.toKey("\u06e0\u06e6\u06e4"), key0)), true);
    }

    @Override
    public Varargs invoke(final Varargs args) {
        // optint gives 0 when argument 1 is missing or nil, so 0 means "list everything"; an
        // option with id 0 therefore cannot be requested on its own.
        final int key = args.optint(1, 0);
        if (key == 0) {
            // Fixed list of 38 option ids; the returned Lua array keeps this order.
            final int[] keyList = {2131427457, 2131427458, 2131427460, 2131427461, 2131427463, 2131427464,
                    2131427465, 2131427466, 2131427467, 2131427468, 2131427469, 2131427470, 2131427472,
                    2131427473, 2131427474, 2131427475, 2131427476, 2131427477, 2131427478, 2131427479,
                    2131427482, 2131427483, 2131427484, 2131427485, 2131427486, 2131427487, 2131427488,
                    2131427489, 2131427490, 2131427491, 2131427492, 2131427493, 2131427494, 2131427496,
                    2131427497, 2131427502, 2131427503, 2131427505};
            final LuaTable table = new LuaTable();
            // Lua arrays are 1-based, so entry i is stored at index i + 1; for example, the first
            // id lands in table[1].
            for (int i = 0; i < keyList.length; i++) {
                final LuaTable row = new LuaTable();
                final Config.Option onClickListener = Config.get(keyList[i]);
                final byte[] encodedB = {90, 86};
                final int key1 = 0x1abb57 ^ StringDecoder.toKey("\u06e5\u06e1\u06e3");
                // The first field of each row holds the raw option id.
                row.rawset(XorDecoder.decodeFlags(encodedB, StringTable.lookup(StringDecryptor.decode(encoded, 0x1abdbd ^ StringDecoder.toKey("\u06e5\u06e0\u06e0"), 0x1aab31 ^ StringDecoder.toKey("\u06e0\u06e3\u06e0"), key1)), false, false), keyList[i]);
                final int key2 = 0x1ab7ae ^ StringDecoder.toKey("\u06e2\u06e2\u06df");
                // The second field holds the option's string form, produced by
                // StringBuffer.append(Object) via String.valueOf, followed by a looked-up
                // fragment.
                row.rawset(XorDecoder.decodeFloat(new byte[]{67, 83, 72, 18}, StringTable.lookup(OptionsSlicer.slice(encoded, 0x1ac54c ^ StringDecoder.toKey("\u06e7\u06e2\u06e3"), 0x1aaf8e ^ StringDecoder.toKey("\u06e1\u06e7\u06e8"), key2)), -1.0905568E9F), new StringBuffer().append(onClickListener).append(StringTable.lookup("")).toString());
                final int key3 = 0x1aba0a ^ StringDecoder.toKey("\u06e5\u06e8\u06e0");
                // The third field holds the option's value field as it is.
                row.rawset(XorDecoder.decodeDouble(new byte[]{71, 0, 8, 76, 3}, StringTable.lookup(StringDecryptor.decode(encoded, 0x1ac576 ^ StringDecoder.toKey("\u06e7\u06e1\u06e0"), 0x1ac521 ^ StringDecoder.toKey("\u06e7\u06e0\u06e6"), key3)), -6.54717757E8), onClickListener.value);
                table.rawset(i + 1, row);
            }
            return table;
        }
        // Single-option path: the caller's id is looked up directly instead of going through the
        // fixed list.
        final Config.Option onClickListener = Config.get(key);
        final StringBuffer sb0 = new StringBuffer();
        final StringBuffer sb1 = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        final int key4 = 0xd9cc ^ StringDecoder.toKey("\u06e0\u06df");
        // Builds the prefix: a decoded label, then the option's string form. sb3 is the same
        // object as sb1, because append returns its receiver.
        final StringBuffer sb3 = sb1.append(sb2.append(XorDecoder.decodeFloat(new byte[]{56, -124, -18, -123, -41, -74, -30, 62, -117, -113, -85}, StringTable.lookup(HexDecryptorD.decode(encoded, 0x1ab303 ^ StringDecoder.toKey("\u06e2\u06e5\u06e6"), 0x1aaf57 ^ StringDecoder.toKey("\u06e1\u06e6\u06e0"), key4)), 6.8374605E8F)).append(onClickListener).toString());
        final int key5 = 0xdb74 ^ StringDecoder.toKey("\u06e1\u06e1");
        // The final text is the prefix, another decoded fragment and then the option's value,
        // returned as one Lua string.
        return LuaValue.valueOf(sb0.append(sb3.append(XorDecoder.decodeFlags(new byte[]{105, 109, -122, -30, -34, 57, -116, -118, -7}, StringTable.lookup(HexXorDecryptorAlt.decode(encoded, 0x1ab34c ^ StringDecoder.toKey("\u06e2\u06e7\u06e5"), 0x1ab6f2 ^ StringDecoder.toKey("\u06e3\u06e7\u06e2"), key5)), true, false)).toString()).append(onClickListener.value).toString());
    }
}
