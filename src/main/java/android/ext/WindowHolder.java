/*
 * Holds a weakly referenced Window with an enabled flag and an alpha value, so keeping the holder
 * does not keep the window reachable.
 */
package android.ext;

import android.view.Window;

import java.lang.ref.WeakReference;

class WindowHolder {
    WeakReference<Window> window;
    boolean enabled = false;
    float alpha = 0f;

    public WindowHolder(WeakReference<Window> window, boolean enabled, float alpha) {
        this.window = window;
        this.enabled = enabled;
        this.alpha = alpha;
    }
}
