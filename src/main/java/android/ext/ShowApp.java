package android.ext;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The way back to a hidden program: while its windows are hidden a thin strip stays at the edge
 * of the screen, with a hint beside it for a moment; a tap on the strip shows the program again.
 */
public class ShowApp extends FrameLayout implements View.OnClickListener {
    /** How long the hint stays, in milliseconds. */
    static final long HINT_MS = 3000;
    final MainService service;
    private final WindowManager windowManager;
    final WindowManager.LayoutParams layoutParams;
    final View icon;
    final WindowManager.LayoutParams iconParams;
    boolean iconShowed;
    boolean hintShowed;

    public ShowApp(MainService service) {
        super(service);
        this.service = service;
        windowManager = service.mWindowManager;
        setBackgroundColor(0x60ffffff);
        setOnClickListener(this);
        layoutParams = params(Gravity.START | Gravity.CENTER_VERTICAL);
        layoutParams.width = (int) (8 * getResources().getDisplayMetrics().density);
        layoutParams.height = (int) (96 * getResources().getDisplayMetrics().density);
        TextView hint = new TextView(service);
        hint.setText(R.string.show_gg);
        hint.setBackgroundColor(0xc0000000);
        hint.setTextColor(0xffffffff);
        icon = hint;
        iconParams = params(Gravity.START | Gravity.CENTER_VERTICAL);
        iconParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        iconParams.x = layoutParams.width;
    }

    private static WindowManager.LayoutParams params(int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }

    /** Hides the program's windows and leaves the way back. */
    public void hideUi() {
        hide(true);
    }

    /** true hides the program down to the strip, false brings it back. */
    public void hide(boolean hidden) {
        if (hidden) {
            service.dismissDialog(false);
            ThreadManager.post(new ShowIconTask(this));
            ThreadManager.post(new ShowHintTask(this));
            ThreadManager.getHandler().postDelayed(() -> {
                if (hintShowed && hide(icon)) {
                    hintShowed = false;
                }
            }, HINT_MS);
        } else {
            ThreadManager.post(() -> {
                if (hintShowed && hide(icon)) {
                    hintShowed = false;
                }
                if (iconShowed && hide(this)) {
                    iconShowed = false;
                }
                service.eye(true);
            });
        }
    }

    @Override
    public void onClick(View view) {
        hide(false);
    }

    /** Puts the view on screen; false when that fails. */
    boolean show(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
            return true;
        } catch (RuntimeException e) {
            Log.w("ShowApp: failed to add window", e);
            return false;
        }
    }

    /** Takes the view off the screen; false when that fails. */
    boolean hide(View view) {
        try {
            windowManager.removeView(view);
            return true;
        } catch (RuntimeException e) {
            Log.w("ShowApp: failed to remove window", e);
            return false;
        }
    }
}
