package android.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileOps {

    public static void close(FileOutputStream out) throws IOException { out.close(); }
    public static long length(File file) { return file.length(); }
}
