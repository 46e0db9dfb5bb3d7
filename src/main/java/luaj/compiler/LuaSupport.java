package luaj.compiler;

import java.io.IOException;
import java.io.InputStream;

public class LuaSupport {

    public static int chunkId(Object s) throws IOException { return ((InputStream) s).read(); }
}
