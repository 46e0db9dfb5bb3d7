package L.Mx;

import java.io.File;

public class PathConstants {

    public static String separator() { return File.separator; }
}
