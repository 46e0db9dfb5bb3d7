package app.crypto;

import java.io.BufferedReader;
import java.io.IOException;

public class StreamCloser {

    public static void close(BufferedReader reader) throws IOException { reader.close(); }
}
