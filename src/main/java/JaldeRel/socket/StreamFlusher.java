package JaldeRel.socket;

import java.io.IOException;
import java.io.OutputStream;

public class StreamFlusher {

    public static void flush(OutputStream out) throws IOException { out.flush(); }
}
