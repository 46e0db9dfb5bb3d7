package android.ext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Locale;

import android.internal.ActivityTracker;

/**
 * What the app's parts share: its context and preferences, its folders, messages to the user and
 * small view chores.
 */
public class Tools {
    /** 12 dp in pixels once known, -1 before. */
    public static int density = -1;
    public static InputMethodManager inputMethodManager;

    private static volatile Context context;
    private static volatile SharedPreferences preferences;
    private static volatile WeakReference<View> floatingWindow = new WeakReference<>(null);

    /** Keeps the application context; the first component that starts calls it. */
    static void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        Context ctx = context;
        if (ctx == null && MainService.instance != null) {
            init(MainService.instance);
            ctx = context;
        }
        return ctx;
    }

    /** The activity in front, else the app context. */
    public static Context currentContext() {
        Activity activity = ActivityTracker.currentActivity();
        return activity != null ? activity : getContext();
    }

    /** The text on the clipboard, or null. */
    public static CharSequence currentValue() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(getContext());
    }

    public static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    public static SharedPreferences getPreferences() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            prefs = SafeSharedPreferences.wrap(PreferenceManager.getDefaultSharedPreferences(getContext()));
            preferences = prefs;
        }
        return prefs;
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** Milliseconds since the app's process started. */
    public static long elapsedTime() {
        return SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
    }

    /** The size of bytes and how fast they came in millis. */
    public static String formatRate(long millis, long bytes) {
        Context ctx = getContext();
        return Formatter.formatShortFileSize(ctx, bytes) + " ("
                + Formatter.formatShortFileSize(ctx, bytes * 1000 / Math.max(1, millis)) + "/s)";
    }

    public static File getTempDir() {
        return getContext().getCacheDir();
    }

    public static File getWorkDir() {
        return getContext().getFilesDir();
    }

    public static boolean isUsable(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /** The device and system the app runs on. */
    public static String info() {
        return DeviceDiagnostics.summary();
    }

    /** The pid of a child process, or -1 when it cannot be read. */
    public static int processIdOf(Process process) {
        try {
            Field field = process.getClass().getDeclaredField("pid");
            Reflection.setAccessible(field, true);
            return field.getInt(process);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("Tools", e);
            return -1;
        }
    }

    /** The text of a string resource of that name, or the name itself. */
    public static String resolveName(String name) {
        Context ctx = getContext();
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? name : ctx.getString(id);
    }

    public static Intent buildIntent(Context ctx, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(packageName, className);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The list view itself, or the first one inside it. */
    public static ListView getListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = getListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ----- messages

    public static void showMessage(int id) {
        showToast(getString(id), Toast.LENGTH_LONG);
    }

    public static void showToast(int id, int duration) {
        showToast(getString(id), duration);
    }

    public static void showToast(CharSequence text) {
        showToast(String.valueOf(text), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        ThreadManager.run(() -> ToastManager.show(Toast.makeText(ToastManager.getContext(), text, duration)));
    }

    /**
     * A dialog with the message and an OK button; a listener adds a button with its title. Flag 4:
     * the message holds a stack trace and is shown in a fixed-width font.
     */
    public static void showDialog(String message, int flags, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = Alert.createBuilder();
        if ((flags & 4) != 0) {
            TextView view = new TextView(builder.getContext());
            view.setText(message);
            view.setTypeface(Typeface.MONOSPACE);
            view.setTextIsSelectable(true);
            builder.setView(view);
        } else {
            builder.setMessage(message);
        }
        builder.setPositiveButton(android.R.string.ok, null);
        if (listener != null) {
            builder.setNeutralButton(title, listener);
        }
        Alert.show(builder);
    }

    /** A dialog title: the text with a warning sign before it. */
    public static View showWarningDrawable(int id) {
        Context ctx = currentContext();
        TextView title = new TextView(ctx);
        title.setText(getString(id));
        title.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
        title.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setCompoundDrawablePadding(pad);
        return title;
    }

    public static Drawable tint(Drawable drawable, int color) {
        Drawable copy = drawable.mutate();
        copy.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return copy;
    }

    /** Puts the text on the clipboard. */
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    /** Opens the address in the app that shows it. */
    public static void openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("Tools", e);
        }
    }

    // ----- views

    /** Puts the view into a new ViewWrapper and gives that back. */
    public static View wrapView(View view) {
        ViewWrapper wrapper = new ViewWrapper(view.getContext());
        wrapper.addView(view);
        return wrapper;
    }

    /** Shows the view, which carries its window layout, over other apps. */
    public static void addView(WindowManager manager, View view) {
        manager.addView(view, view.getLayoutParams());
    }

    /** Takes the view off the screen. */
    public static void removeViewFromWindow(View view) {
        MainService service = MainService.instance;
        if (service != null && view.getParent() != null) {
            service.mWindowManager.removeView(view);
        }
    }

    public static void setCompoundDrawable(TextView view, int id) {
        setCompoundDrawable(view, view.getContext().getDrawable(id), 12);
    }

    /** Puts the drawable, size dp square, into the text view's start slot, on the main thread. */
    public static void setCompoundDrawable(TextView view, Drawable drawable, int size) {
        ThreadManager.run(new CompoundDrawableRunnable(drawable, size, view));
    }

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void touch(View view) {
        view.requestFocusFromTouch();
    }

    /** Lets the button call listener without closing the dialog; the tag keeps which button. */
    public static void hideButton(DialogInterface dialog, int which, int tag, View.OnClickListener listener) {
        if (dialog instanceof AlertDialog) {
            Button button = ((AlertDialog) dialog).getButton(which);
            if (button != null) {
                button.setTag(tag);
                button.setOnClickListener(listener);
            }
        }
    }

    /**
     * Gives the dialog's button the text (unless null) and lets it call listener without closing
     * the dialog.
     */
    public static void setButtonListener(DialogInterface dialog, int which, CharSequence text, View.OnClickListener listener) {
        if (dialog instanceof AlertDialog) {
            Button button = ((AlertDialog) dialog).getButton(which);
            if (button != null) {
                if (text != null) {
                    button.setText(text);
                }
                button.setOnClickListener(listener);
            }
        }
    }

    /** The ways to open the file: with an app for its type, then with any app. */
    public static Intent[] createIntents(File file) {
        android.net.Uri uri = android.net.Uri.fromFile(file);
        String name = file.getName();
        String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent typed = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "text/plain" : type);
        Intent any = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "*/*");
        return new Intent[]{typed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), any.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)};
    }

    /** Hides the keyboard of the dialog. */
    public static void hideInputMethod(WeakReference<AlertDialog> dialogRef) {
        AlertDialog dialog = dialogRef.get();
        if (dialog != null && dialog.getWindow() != null) {
            ThreadManager.run(new InputMethodTask(dialog.getWindow().getDecorView()));
        }
    }

    public static void safeDismiss(WeakReference<AlertDialog> dialogRef) {
        AlertDialog dialog = dialogRef.get();
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                Log.w("Tools", e);
            }
        }
    }

    /** A hidden view gives up the focus and the keyboard. */
    public static void resetView(View view) {
        view.clearFocus();
        ThreadManager.run(new InputMethodTask(view));
    }

    /** Gives the view the focus and the system keyboard. */
    public static void refresh(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    /** Forgets the cached sizes and services; they are read again when next needed. */
    public static void refresh() {
        density = -1;
        inputMethodManager = null;
    }

    // ----- the floating window

    /** Shows view over other apps, in place of the floating window shown before. */
    static void addFloatingWindow(View view, WindowManager.LayoutParams params) {
        ThreadManager.run(() -> {
            new ViewLayoutTask(params, view).run();
            new WindowAddTask(false, params, (View) view.getParent()).run();
            floatingWindow = new WeakReference<>(view);
        });
    }

    public static void removeFloatingWindow() {
        View view = floatingWindow.get();
        floatingWindow = new WeakReference<>(null);
        if (view != null) {
            ThreadManager.run(new ParentWrapperRunnable(view));
        }
    }

    /**
     * The frame a floating view is put in, so the view can be moved between windows; release takes
     * the frame off the screen.
     */
    public static class ViewWrapper extends FrameLayout {

        public ViewWrapper(Context context) {
            super(context);
        }

        public void release() {
            if (getParent() != null && MainService.instance != null && MainService.instance.mWindowManager != null) {
                try {
                    MainService.instance.mWindowManager.removeViewImmediate(this);
                } catch (RuntimeException e) {
                    Log.w("Tools", e);
                }
            }
        }
    }
}
