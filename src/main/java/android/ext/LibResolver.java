package android.ext;

import luaj.Globals;
import luaj.LuaValue;

public class LibResolver {

    public static LuaValue baseLibOf(Globals globals) { return globals.baselib; }
}
