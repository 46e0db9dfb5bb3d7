package android.ext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Shows the app's dialogs one at a time, over the app or over other apps: a dialog shown while
 * another is open waits until that one is dismissed.
 */
public final class Alert {
    private static final ArrayList<AlertDialog> waiting = new ArrayList<>();
    private static final WeakHashMap<AlertDialog, DismissDispatcher> dispatchers = new WeakHashMap<>();
    private static final WeakHashMap<AlertDialog, View> focusViews = new WeakHashMap<>();
    private static AlertDialog current;

    private Alert() {
    }

    /** A builder for a dialog over whatever is on screen. */
    public static AlertDialog.Builder createBuilder() {
        return new AlertDialog.Builder(Tools.getContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert);
    }

    public static void show(AlertDialog.Builder builder) {
        show(builder.create());
    }

    public static void show(AlertDialog dialog) {
        show(dialog, null);
    }

    /** Shows the dialog when no other one is open, and gives the view the focus and the keyboard. */
    public static void show(AlertDialog dialog, View focus) {
        if (dialog == null) {
            return;
        }
        dispatcherOf(dialog);
        synchronized (waiting) {
            if (focus != null) {
                focusViews.put(dialog, focus);
            }
            if (!waiting.contains(dialog)) {
                waiting.add(dialog);
            }
        }
        ThreadManager.post(new AlertRunnable());
    }

    /** Shows the next waiting dialog, unless one is open. Runs on the main thread. */
    public static void show() {
        AlertDialog next;
        View focus;
        synchronized (waiting) {
            if (current != null && current.isShowing()) {
                return;
            }
            current = null;
            if (waiting.isEmpty()) {
                return;
            }
            next = waiting.remove(0);
            focus = focusViews.remove(next);
        }
        try {
            Window window = next.getWindow();
            if (window != null && !(activityOf(next.getContext()) instanceof Activity)) {
                window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE);
            }
            current = next;
            next.show();
            if (focus != null) {
                focus.requestFocus();
                if (window != null && !InternalKeyboard.allowUsage()) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        } catch (RuntimeException e) {
            Log.w("Alert: failed to show " + next, e);
            current = null;
            ThreadManager.post(new AlertRunnable());
        }
    }

    /** After a dismiss: the dismissed dialog is no longer the open one, so the next may show. */
    public static void checkAlert() {
        synchronized (waiting) {
            if (current != null && !current.isShowing()) {
                current = null;
            }
        }
        ThreadManager.post(new AlertRunnable());
    }

    /** A dialog of the app was shown: it counts as the open one. */
    public static void onShow(AlertDialog dialog) {
        synchronized (waiting) {
            waiting.remove(dialog);
            current = dialog;
        }
    }

    public static void setOnShowListener(AlertDialog dialog, DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(shown -> {
            onShow(dialog);
            if (listener != null) {
                listener.onShow(shown);
            }
        });
    }

    /** Adds a dismiss listener; the dialog keeps the ones added before. */
    public static void setOnDismissListener(AlertDialog dialog, DialogInterface.OnDismissListener listener) {
        dispatcherOf(dialog).add(listener);
    }

    public static void dismissDialog(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        synchronized (waiting) {
            waiting.remove(dialog);
            focusViews.remove(dialog);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static DismissDispatcher dispatcherOf(AlertDialog dialog) {
        synchronized (dispatchers) {
            DismissDispatcher dispatcher = dispatchers.get(dialog);
            if (dispatcher == null) {
                dispatcher = new DismissDispatcher();
                dispatchers.put(dialog, dispatcher);
                dialog.setOnDismissListener(dispatcher);
            }
            return dispatcher;
        }
    }

    private static Context activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return context;
    }
}
