package app.crypto;

import java.io.PrintStream;

public class StreamHelper {

    public static void flush(PrintStream stream) { stream.flush(); }
    public static int seed() { return 0; }
}
