package JaldeRel.canvas;

import luaj.LuaString;
import luaj.LuaValue;

public class NumberConverter {

    public static LuaValue toNumber(LuaString text) { return text.tonumber(); }
}
