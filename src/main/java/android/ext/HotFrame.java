package android.ext;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A frame that floats over other apps in a window of its own. It can be dragged about by its
 * content; a touch that does not move is a click.
 */
public class HotFrame extends FrameLayout {
    protected final WindowManager windowManager;
    protected final WindowManager.LayoutParams layoutParams;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean dragging;

    public HotFrame(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the frame on screen; false when floating windows are not allowed. */
    public boolean show() {
        if (getParent() != null) {
            return true;
        }
        try {
            windowManager.addView(this, layoutParams);
            return true;
        } catch (RuntimeException e) {
            Log.w("failed to add " + getClass().getSimpleName(), e);
            return false;
        }
    }

    /** Takes the frame off the screen. */
    public void hide() {
        if (getParent() == null) {
            return;
        }
        try {
            windowManager.removeView(this);
        } catch (RuntimeException e) {
            Log.w("failed to remove " + getClass().getSimpleName(), e);
        }
    }

    /** Applies the changed layout parameters to the window. */
    public void updateLayout() {
        if (getParent() != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    public float getLayoutAlpha() {
        return layoutParams.alpha;
    }

    public void setLayoutAlpha(float alpha) {
        layoutParams.alpha = alpha;
        updateLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            performClick();
        }
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = layoutParams.x;
                startY = layoutParams.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    layoutParams.x = startX + (int) dx;
                    layoutParams.y = startY + (int) dy;
                    updateLayout();
                }
                break;
            default:
                break;
        }
    }
}
