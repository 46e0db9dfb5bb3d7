package JaldeRel.socket;

import java.io.ByteArrayOutputStream;

public class StreamCalls {

    public static void writeByte(ByteArrayOutputStream out, int b) { out.write(b); }
    public static int streamState() { return 0; }
}
