/*
 * Runnable that pairs an AlertDialog.Builder with an EditText. On run, it resolves the builder
 * through BufferReverser.resolve and hands the result, together with the EditText, to
 * AppHelperC.attachView.
 */
package android.ext;

import JaldeRel.socket.BufferReverser;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.internal.AppUtils;

import lasm.ArgPacker;

class BuilderTextTask implements Runnable {
    private final AlertDialog.Builder builder;
    private final EditText editText;

    BuilderTextTask(AlertDialog.Builder builder, EditText editText) {
        this.builder = builder;
        this.editText = editText;
    }

    public static AlertDialog.Builder getBuilder(Object o) {
        // This getter and getEditText each return their field only when their own gate's state()
        // is zero or above, otherwise null.
        return ArgPacker.state() >= 0 ? ((BuilderTextTask) o).builder : null;
    }

    public static EditText getEditText(Object o) {
        return AppUtils.state() >= 0 ? ((BuilderTextTask) o).editText : null;
    }

    @Override
    public void run() {
        AppHelperC.attachView(BufferReverser.resolve(getBuilder(this)), getEditText(this));
    }
}
