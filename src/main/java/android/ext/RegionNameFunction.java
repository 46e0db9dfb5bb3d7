/*
 * Maps a table of addresses to a table of region names, keeping each entry's key. A value may be a
 * number or a table holding the address under the field Script.names[0]. call is overridden
 * directly, so dump records the one table argument and then runs this mapping.
 */
package android.ext;

import android.fix.StringDecoder;
import android.lang.HexShortDecoderAlt;

import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

final class RegionNameFunction
extends AbstractDumpFunction {
    private static final short[] KEY_TABLE = {737, 736, 740, 742, 740, 659, 737, 658, 740, 741, 737, 736};
    final Script script;

    RegionNameFunction(Script script) {
        this.script = script;
    }

    @Override
    protected int getNumArgs() {
        return 1;
    }

    @Override
    public Varargs call(Varargs args) {
        int index;
        LuaTable start = args.checktable(1);
        LuaTable data = new LuaTable();
        data.presize(start.getArrayLength(), data.getHashLength());
        // The field name for addresses held inside table values is read once, before the loop.
        LuaString fieldName = Script.names[0];
        LuaTable.Iterator iter = start.iterator();
        while (iter.next()) {
            LuaValue value = iter.value();
            // A table value must hold a number under that field and any other value must be a
            // number; otherwise checklong raises a Lua error and no table is returned.
            long address = value.istable() ? Script.checklong(value.checktable(), fieldName) : value.checklong();
            // intkey is zero for keys that are not integers; those entries are stored under their
            // own key value.
            if ((index = iter.intkey()) == 0) {
                data.rawset(iter.key(), LuaValue.valueOf(RegionList.getRegion(address).toString()));
                continue;
            }
            // Integer keys are stored through the int overload of rawset.
            data.rawset(index, LuaValue.valueOf(RegionList.getRegion(address).toString()));
        }
        return data;
    }

    @Override
    String getName() {
        return StringTable.decodeWithFloat(new byte[] { 87, 3, 77, 83, 3, 76, 102, 5, 15, 65, 3, 75, 98, 5, 13, 83, 3, 16, 68, 5, 1, 88, 3, 24, 70, 5, 15,
                65, 3, 75, 25, 68, 78, 10, 70, 76, 81, 6, 15, 81, 70, 68, 76, 68, 16, 64, 20, 81, 94, 3, 67, 67, 15, 76,
                88, 68, 6, 70, 20, 87, 66 },
                XorDecoder.toKey(HexShortDecoderAlt.decode(KEY_TABLE,
                0x1ab31c ^ StringDecoder.decodeInt("\u06e2\u06e6\u06e0"),
                0x1aba4e ^ StringDecoder.decodeInt("\u06e4\u06e3\u06e1"),
                0x1ac758 ^ StringDecoder.decodeInt("\u06e7\u06e3\u06e5"))), -1.5656645E09F);
    }
}
