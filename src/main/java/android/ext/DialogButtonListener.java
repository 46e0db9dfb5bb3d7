/*
 * Copies the text of a stored TextView to the clipboard when a dialog button is pressed. The text
 * is passed through StringDecoder.getText, then TextValues.asString, then RuntimeHelper.normalize.
 * MessageDialogTask creates this listener for its neutral button and hands it the title TextView.
 */
package android.ext;

import android.app.ExitCalls;
import android.content.DialogInterface;
import android.menu.StringDecoder;
import android.widget.TextView;

import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;
import app.crypto.TextValues;

class DialogButtonListener implements DialogInterface.OnClickListener {
    final MessageDialogTask owner;
    private final TextView textView;

    DialogButtonListener(MessageDialogTask owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    /**
     * Returns the view only while ExitCalls.state() is positive, else null.
     */
    public static TextView getTextView(Object o) {
        return ExitCalls.state() > 0 ? ((DialogButtonListener) o).textView : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view comes from getTextView, so a null view goes into StringDecoder.getText whenever
        // ExitCalls.state() is not positive. The false argument goes unchanged to
        // CompatUtils.copyTextToClipboard.
        CompatUtils.copyTextToClipboard(RuntimeHelper.normalize(TextValues.asString(StringDecoder.getText(getTextView(this)))), false);
    }
}
