/*
 * Supplies the flags and window type for floating windows. When the values in Config are negative,
 * it falls back to fixed platform constants, and both type getters are overridden on API 26 and
 * above.
 */
package android.ext;

import android.os.Build;
import android.view.WindowManager;

public class OverlayConfig {
    public static final boolean ENABLED = true;
    public static final boolean VISIBLE = true;
    public static volatile boolean ready = true;

    public static final int PRIMARY_ID = -2137746366;
    public static final int SECONDARY_ID = -2139864428;

    /**
     * A negative Config.floatFlags counts as unset, so -1 yields FLAG_NOT_FOCUSABLE, while 0 or
     * any positive value passes through unchanged.
     */
    public static int getFloatFlags() {
        int flags = Config.floatFlags;

        if (flags < 0) {
            return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            return flags;
        }
    }

    public static int getWindowType() {
        int type = Config.floatType;

        if (type < 0) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // API 26+ only allows the application overlay type
        if (Build.VERSION.SDK_INT >= 26) {
            type = 2038;
        }

        return type;
    }

    /**
     * Works like getWindowType but defaults to TYPE_SYSTEM_ALERT instead of TYPE_PHONE; both
     * defaults still give way to the fixed type on API 26+.
     */
    public static int getWindowTypeAlt() {
        int type = Config.floatType;

        if (type < 0) {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        if (Build.VERSION.SDK_INT >= 26) {
            type = 2038;
        }

        return type;
    }
}
