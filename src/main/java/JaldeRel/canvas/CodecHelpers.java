package JaldeRel.canvas;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import luaj.LuaTable;

public class CodecHelpers {

    public static int length(LuaTable table) { return table.length(); }
    public static Matcher matcher(Pattern pattern, String text) { return pattern.matcher(text); }
}
