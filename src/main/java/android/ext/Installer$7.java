package android.ext;

import android.app.AlertDialog;
import android.content.Intent;

/**
 * Asks whether to install the package now; the listener starts the system's installer with the
 * intents or drops the request.
 */
class Installer$7 implements Runnable {
    final Installer owner;
    private final int val$requestCode;
    private final Intent[] val$intents;

    Installer$7(Installer installer, int requestCode, Intent[] intents) {
        this.owner = installer;
        this.val$requestCode = requestCode;
        this.val$intents = intents;
    }

    @Override
    public void run() {
        Installer$7$1 listener = new Installer$7$1(this, val$requestCode, val$intents);
        AlertDialog dialog = Alert.createBuilder()
                .setTitle(R.string.installing)
                .setMessage(owner.apk == null ? "" : owner.apk.getPath())
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .setCancelable(false)
                .create();
        owner.dialog = dialog;
        Alert.show(dialog);
    }
}
