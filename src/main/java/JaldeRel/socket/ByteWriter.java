package JaldeRel.socket;

import java.io.ByteArrayOutputStream;

public class ByteWriter {

    public static void writeByte(ByteArrayOutputStream out, int b) { out.write(b); }
    public static int check() { return 1; }
}
