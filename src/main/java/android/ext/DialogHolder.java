/*
 * Pairs an AlertDialog with its DismissDispatcher through weak references, so this holder keeps
 * neither object from being garbage collected.
 */
package android.ext;

import android.app.AlertDialog;

import java.lang.ref.WeakReference;

class DialogHolder {
    public WeakReference<AlertDialog> dialog;
    public WeakReference<DismissDispatcher> dispatcher;

    public DialogHolder(AlertDialog dialog, DismissDispatcher dispatcher) {
        this.dialog = new WeakReference<>(dialog);
        this.dispatcher = new WeakReference<>(dispatcher);
    }
}
