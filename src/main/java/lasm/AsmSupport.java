package lasm;

import java.io.DataInputStream;
import java.io.IOException;

public class AsmSupport {

    public static int defaultResGuard() { return 0; }
    public static int flag() { return -1; }
    public static int idMapErrorEnd() { return 0; }
    public static int readInt(DataInputStream in) throws IOException { return in.readInt(); }
    public static int seed() { return 0; }
    public static int state() { return 0; }
}
