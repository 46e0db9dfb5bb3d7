/*
 * Inserts a chosen history entry into an edit field when a dialog item is clicked. The item at the
 * clicked index is turned into a string and replaces the field's current selection, which acts as
 * a plain insertion at the cursor when nothing is selected. The cursor is then set to the larger
 * selection bound read after the edit. The static getters cast their argument and return the
 * listener's fields for onClick, or null when their check value fails the comparison.
 */
package android.ext;

import L.Mx.CompatHelper;

import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;

import android.app.WidgetCalls;
import android.content.DialogInterface;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.StringDecoder;

import luaj.compiler.CipherUpdateCalls;

class HistoryClickListener implements DialogInterface.OnClickListener {
    private final History.HistoryAdapter adapter;
    private final android.widget.EditText editText;

    HistoryClickListener(final History.HistoryAdapter adapter, final android.widget.EditText editText) {
        this.adapter = adapter;
        this.editText = editText;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final String text = CompatHelper.stringOf(getItem(getAdapter(this), which));
        // Both bounds go through max with 0 so a negative selection index cannot reach the replace
        // call; min and max below order them, so a selection dragged backwards still gives a start
        // not above the end.
        final int start = AppHelpers.max(StringDecoder.selectionStart(getEditText(this)), 0);
        final int end = AppHelpers.max(CipherUpdateCalls.getSelectionEnd(getEditText(this)), 0);
        // The whole of text (source range 0 to its length) replaces the span between the ordered
        // bounds; with start equal to end nothing is removed and text is inserted at the cursor.
        ObfuscatedHelpers.replace(
                TextAccess.getText(getEditText(this)),
                
                StringDecoder3.min(start, end),
                
                AppHelpers.max(start, end), 
                
                text,

                0,
                
                LengthGate.length(text)
        );
        // The bounds are read again after the edit, so the cursor follows wherever the replace
        // left the selection.
        WidgetCalls.setSelection(getEditText(this), AppHelpers.max(StringDecoder.selectionStart(getEditText(this)), CipherUpdateCalls.getSelectionEnd(getEditText(this))));
    }

    public static android.widget.EditText getEditText(final Object obj) {
        return StringCipher.check() >= 0 ? ((HistoryClickListener) obj).editText : null;
    }

    public static Object getItem(final Object obj, final int n) {
        return ApiBridge.check() <= 0 ? ((History.HistoryAdapter) obj).getItem(n) : null;
    }

    public static History.HistoryAdapter getAdapter(final Object obj) {
        return ByteArrayDecoder.check() >= 0 ? ((HistoryClickListener) obj).adapter : null;
    }
}
