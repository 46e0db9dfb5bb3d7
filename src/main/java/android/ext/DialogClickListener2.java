package android.ext;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;

import android.content.DialogInterface;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;

import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;

/**
 * Shows a toast and returns only when all three checks pass; in every other case it shows an error
 * by resource id.
 */
class DialogClickListener2 implements DialogInterface.OnClickListener {
    final ErrorDialogTask task;

    DialogClickListener2(ErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Bit 512 of the flags must be set, in addition to the enabled and not-blocked checks.
        if (SocketHelper.isEnabled() && !ObjectBridge.isBlocked() && (ObfuscatedHelpers.getFlags() & 512) != 0) {
            LibHelpers.toast(ByteArrayDecoder.getText(2131427482));
            return;
        }

        FileGate.showError(2131165834);
    }

}
