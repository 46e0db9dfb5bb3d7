package app.crypto;

import java.io.File;

public class FileHelpers {

    public static boolean remove(File file) { return file.delete(); }
}
