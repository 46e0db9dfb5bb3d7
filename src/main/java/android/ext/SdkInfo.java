package android.ext;

import android.os.Build;

/**
 * The Android version the app runs on.
 */
public class SdkInfo {

    public static int sdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
