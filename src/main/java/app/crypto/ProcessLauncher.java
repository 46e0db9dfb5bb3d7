package app.crypto;

import java.io.File;
import java.io.IOException;

public class ProcessLauncher {

    public static Process exec(String shell, String command, String[] env, File dir) throws IOException { return Runtime.getRuntime().exec(new String[]{shell, "-c", command}, env, dir); }
}
