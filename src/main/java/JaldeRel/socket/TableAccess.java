package JaldeRel.socket;

import luaj.LuaTable;
import luaj.LuaValue;

public class TableAccess {

    public static LuaValue get(LuaTable table, int key) { return table.get(key); }
    public static int keySource() { return 0; }
}
