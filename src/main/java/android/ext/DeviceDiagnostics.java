package android.ext;

import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * What the app tells about the device and about its own version.
 */
public class DeviceDiagnostics {

    /** One line: Android version, device and processor. */
    public static String summary() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + "), " + Build.MANUFACTURER + ' '
                + Build.MODEL + ", " + String.join(" ", Build.SUPPORTED_ABIS);
    }

    /** The summary; with full, the app's version and memory too. */
    public static String describe(boolean full) {
        StringBuilder sb = new StringBuilder(summary());
        if (full) {
            Runtime runtime = Runtime.getRuntime();
            sb.append("\nversion ").append(versionName())
                    .append("\nmemory ").append(runtime.totalMemory() - runtime.freeMemory()).append('/')
                    .append(runtime.maxMemory());
        }
        return sb.toString();
    }

    /** A version text as a number: "96.1" gives 9610; text that is no version gives the most. */
    public static int measure(String version) {
        try {
            return (int) Math.round(Double.parseDouble(version.trim()) * 100);
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** The app's own version as measure reads it. */
    public static int capacity() {
        String name = versionName();
        return name == null ? 0 : measure(name);
    }

    static String versionName() {
        try {
            PackageInfo info = Tools.getPackageManager().getPackageInfo(Tools.getContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
