package android.ext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * The self-test of the floating window. Without the permission to draw over other apps it asks
 * the user to give it; with it, it puts a test button in a window of each type for a moment and
 * tells whether any of them showed, offering the settings when none did.
 */
public class CheckFloatingWindow {
    /** The window types tried and the names their buttons show. */
    private static final int[] TYPES = {Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT};
    private static final String[] NAMES = {"overlay", "alert"};
    /** How long the test buttons stay, in milliseconds. */
    private static final long SHOWN_MS = 1500;
    final Activity parent;
    private volatile boolean asking;

    public CheckFloatingWindow(Activity parent) {
        this.parent = parent;
    }

    /** Asks for the permission while it is missing, else tests the windows in the background. */
    void check() {
        if (Settings.canDrawOverlays(parent)) {
            ThreadManager.execute(new CheckFloatingWindow$4(this));
            return;
        }
        if (asking) {
            return;
        }
        asking = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(parent)
                .setTitle(R.string.enable_floating_windows)
                .setMessage(R.string.enable_draw_perm)
                .setPositiveButton(R.string.ok, new CheckFloatingWindow$7(parent))
                .setNegativeButton(R.string.exit, (dialog, which) -> parent.finish())
                .setOnDismissListener(dialog -> asking = false);
        ThreadManager.post(new CheckFloatingWindow$8(builder));
    }

    /** Shows a test button in a window of each type, then reports; runs off the main thread. */
    void checkAll() {
        WindowManager windowManager = (WindowManager) parent.getSystemService(Context.WINDOW_SERVICE);
        ArrayList<View> buttons = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            CheckFloatingWindow$TestButton button = new CheckFloatingWindow$TestButton(parent, NAMES[i], TYPES[i], flags);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, TYPES[i], flags, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.y = i * 120;
            CheckFloatingWindow$2 add = new CheckFloatingWindow$2(this, button, params);
            synchronized (add) {
                ThreadManager.post(add);
                try {
                    add.wait(SHOWN_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            buttons.add(button);
        }
        try {
            Thread.sleep(SHOWN_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StringBuilder report = new StringBuilder();
        int shown = 0;
        for (View button : buttons) {
            boolean attached = button.isAttachedToWindow();
            shown += attached ? 1 : 0;
            report.append(((CheckFloatingWindow$TestButton) button).name).append(": ").append(attached).append('\n');
            if (attached) {
                ThreadManager.post(() -> windowManager.removeViewImmediate(button));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(parent).setMessage(report);
        if (shown == 0) {
            builder.setTitle(R.string.floating_window_fail)
                    .setPositiveButton(R.string.fix_it, new CheckFloatingWindow$5(this))
                    .setNeutralButton(R.string.check, (dialog, which) -> ThreadManager.post(new CheckFloatingWindow$1(this)))
                    .setNegativeButton(R.string.cancel, null);
            ThreadManager.post(new CheckFloatingWindow$6(this, builder));
        } else {
            builder.setTitle(R.string.check_success).setPositiveButton(R.string.ok, null);
            ThreadManager.post(() -> new CheckFloatingWindow$3(this, builder.create()).run());
        }
    }
}
