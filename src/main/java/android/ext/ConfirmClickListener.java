/*
 * Handles a dialog button press by setting one option's value to 0 and refreshing, whichever
 * dialog or button fired it.
 */
package android.ext;

import android.content.DialogInterface;
import android.lang.ByteArrayDecoder;

import app.crypto.StringUtils;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask task;

    ConfirmClickListener(ConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ByteArrayDecoder.option(2131427463).value = 0;
        StringUtils.refresh();
    }
}
