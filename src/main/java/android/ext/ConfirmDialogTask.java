/*
 * Builds and shows a confirmation dialog with a title, a message, a positive button handled by
 * ConfirmClickListener and a negative button with no listener. Only the positive choice changes
 * any state.
 */
package android.ext;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.OverlayDialogCalls;
import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import luaj.lib.ToastLogCalls;

import app.crypto.DialogText;

class ConfirmDialogTask implements Runnable {
    final DaemonManager manager;

    ConfirmDialogTask(DaemonManager dm) {
        this.manager = dm;
    }

    @Override
    public void run() {
        ByteArrayDecoder.show(ToastLogCalls.setNegativeButton(OverlayDialogCalls.setPositiveButton(DialogText.setMessage(ObfuscatedHelpers.setTitle(IntXorHelper.newDialog(),
                AppUtils.text(2131165570)), ApiBridge.ref(2131165571)),
                ApiBridge.ref(2131165540), new ConfirmClickListener(this)), ApiBridge.ref(2131165369), null));
    }
}
