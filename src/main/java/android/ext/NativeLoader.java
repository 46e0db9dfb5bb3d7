package android.ext;

import java.io.File;

/**
 * Finds the daemon's binary, which the app ships as a native library, and builds the command that
 * runs it as root.
 */
public class NativeLoader {
    /** The daemon binary's file name in the app's native library folder. */
    static final String BINARY = "libdaemon.so";

    static File binary() {
        return new File(Tools.getContext().getApplicationInfo().nativeLibraryDir, BINARY);
    }

    /** True when the daemon binary is there and can be run. */
    public static boolean check() {
        File file = binary();
        return file.isFile() && file.canExecute();
    }

    /** su runs the binary as root. */
    static String defaultCommand() {
        return "su -c " + binary().getAbsolutePath();
    }
}
