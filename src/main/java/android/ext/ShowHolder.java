/*
 * Pairs an AlertDialog with its ShowDispatcher through weak references, so this holder keeps
 * neither object from being garbage collected.
 */
package android.ext;

import android.app.AlertDialog;

import java.lang.ref.WeakReference;

class ShowHolder {
    public WeakReference<AlertDialog> dialog;
    public WeakReference<ShowDispatcher> dispatcher;

    public ShowHolder(AlertDialog dialog, ShowDispatcher dispatcher) {
        this.dialog = new WeakReference<>(dialog);
        this.dispatcher = new WeakReference<>(dispatcher);
    }
}
