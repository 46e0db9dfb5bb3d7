package JaldeRel.socket;

import java.io.ByteArrayOutputStream;

public class SocketStreams {

    public static void writeByte(ByteArrayOutputStream out, int b) { out.write(b); }
    public static int gate() { return 1; }
}
