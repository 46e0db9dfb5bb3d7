package JaldeRel;

import android.os.Message;
import java.io.ByteArrayOutputStream;

public class MessageIo {

    public static int what(Message m) { return m.what; }
    public static void write(ByteArrayOutputStream o, byte[] b, int off, int len) { o.write(b, off, len); }
}
