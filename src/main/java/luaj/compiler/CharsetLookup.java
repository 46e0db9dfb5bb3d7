package luaj.compiler;

import java.nio.charset.Charset;

public class CharsetLookup {

    public static Charset forName(String name) { return Charset.forName(name); }
}
