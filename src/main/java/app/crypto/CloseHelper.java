package app.crypto;

import java.io.IOException;
import java.util.zip.ZipFile;

public class CloseHelper {

    public static void closeZip(ZipFile zip) throws IOException { zip.close(); }
    public static int marker() { return 0; }
}
