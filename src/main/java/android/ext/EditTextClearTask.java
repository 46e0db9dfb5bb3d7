/*
 * Acts on one EditText when run: span 0 to 1 of its text is rewritten with TextFix.subSequence of
 * that same span, and then the field is refreshed through EditTexts.
 */
package android.ext;

import JaldeRel.socket.SocketText;

import android.fix.TextFix;
import android.lang.LangDecoder;
import android.text.Editable;

import luaj.lib.LibLog;

import app.crypto.EditTexts;

class EditTextClearTask implements Runnable {

    @Override
    public void run() {
        Editable t = TextTools.getText(editTextOf(this));
        // The length check keeps the 0 to 1 range valid, and an empty text skips both the replace
        // and the refresh.
        if (SocketText.length(t) > 0) {
            try{
                SocketText.replace(t,0,1,TextFix.subSequence(t,0,1),0,1);
            } catch (Throwable e) {
                LibLog.log(e);
            }
            EditTexts.refresh(editTextOf(this));
        }
    }

    public static android.widget.EditText editTextOf(Object o) {
        return LangDecoder.flag() < 0 ? ((EditTextClearTask) o).editText  :  null;
    }

    private final android.widget.EditText editText;

    EditTextClearTask(android.widget.EditText e) {
        editText = e;
    }

}
