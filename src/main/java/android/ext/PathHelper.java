package android.ext;

import java.io.File;

public class PathHelper {

    public static int altKeySource() { return 0; }
    public static int keySource() { return 0; }
    public static String pathOf(File file) { return file.getAbsolutePath(); }
}
