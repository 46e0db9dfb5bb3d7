package android.ext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Installs a package of the app: the file is read in pieces into memory and written where the
 * system's installer can read it, then the user picks how to install it. The start of the app
 * waits while the install runs; its end, a failure or a cancel ends it.
 */
public class Installer {
    /** Request code of the install. */
    static final int INSTALL = 1;
    private static final int PIECE = 1 << 20;
    static volatile Installer instance;
    /** The request codes still waiting for their result, as bits. */
    static final Installer$State state = new Installer$State();
    /** The package read so far, one piece a slot. */
    static byte[][] memCache;
    /** Turns which install intent is tried first on each try. */
    static int nextInstallIntent;
    public static WeakReference<TextView> weakBarText = new WeakReference<>(null);
    public static WeakReference<Button> weakCancel = new WeakReference<>(null);
    private final Activity activity;
    private final File source;
    /** The copy the system's installer reads. */
    File apk;
    AlertDialog dialog;

    public Installer(Activity activity, File source) {
        this.activity = activity;
        this.source = source;
    }

    /** True while an install waits for its result: the app does not start meanwhile. */
    public static boolean needInstall() {
        return instance != null && state.waitResult != 0;
    }

    /** Shows the progress and copies the package in the background. */
    public void start() {
        instance = this;
        state.waitResult = INSTALL;
        TextView bar = new TextView(activity);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(view -> cancelInstall(true));
        weakBarText = new WeakReference<>(bar);
        weakCancel = new WeakReference<>(cancel);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(bar);
        layout.addView(cancel);
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.installing).setView(layout).setCancelable(false).create();
        Alert.show(dialog);
        ThreadManager.execute(this::copy);
    }

    private void copy() {
        try {
            int count = (int) ((source.length() + PIECE - 1) / PIECE);
            memCache = new byte[count][];
            byte[] buffer = new byte[PIECE];
            try (InputStream in = new FileInputStream(source)) {
                for (int i = 0; i < count && instance == this; i++) {
                    int read = 0;
                    for (int n; read < PIECE && (n = in.read(buffer, read, PIECE - read)) > 0; ) {
                        read += n;
                    }
                    try (Installer$12 out = new Installer$12(this, read, i)) {
                        out.write(buffer, 0, read);
                    }
                    progress(i + 1, count);
                }
            }
            if (instance != this) {
                return;
            }
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : Tools.getTempDir();
            apk = new File(dir, source.getName());
            try (OutputStream out = new FileOutputStream(apk)) {
                for (byte[] piece : memCache) {
                    out.write(piece);
                }
            }
            memCache = null;
            ThreadManager.post(new Installer$11(this));
            ThreadManager.post(new Installer$7(this, INSTALL, installIntents(apk)));
        } catch (IOException | RuntimeException e) {
            memCache = null;
            ThreadManager.post(new Installer$11(this));
            ThreadManager.post(new Installer$5(e));
        }
    }

    private static void progress(int done, int count) {
        ThreadManager.post(() -> {
            TextView bar = weakBarText.get();
            if (bar != null) {
                bar.setText(done * 100 / Math.max(1, count) + "%");
            }
        });
    }

    /** The ways the system may install the file, tried in turn until one starts. */
    private static Intent[] installIntents(File file) {
        // The file is handed over by its path, so the check that forbids that is turned off.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(file);
        String type = "application/vnd.android.package-archive";
        return new Intent[]{
                new Intent(Intent.ACTION_INSTALL_PACKAGE).setDataAndType(uri, type)
                        .putExtra(Intent.EXTRA_RETURN_RESULT, true),
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)};
    }

    /** After a result came in: with nothing left to wait for, says where the package is. */
    void checkDone() {
        if (state.waitResult == 0 && instance == this) {
            ThreadManager.post(new Installer$4(Tools.getString(R.string.install_finished)));
        }
    }

    /** Ends the install; a cancel also drops the copy of the package. */
    public static void cancelInstall(boolean cancelled) {
        Installer installer = instance;
        instance = null;
        state.waitResult = 0;
        memCache = null;
        if (installer != null) {
            installer.dismissDialog();
            if (cancelled && installer.apk != null && !installer.apk.delete()) {
                Log.w("Installer: failed to delete " + installer.apk);
            }
        }
    }

    void dismissDialog() {
        AlertDialog shown = dialog;
        dialog = null;
        if (shown != null) {
            Alert.dismissDialog(shown);
        }
        View cancel = weakCancel.get();
        if (cancel != null) {
            cancel.setEnabled(false);
        }
    }
}
