/*
 * Swaps a TextView's drawable based on its text. On each change the text is compared in order with
 * the configured sequences, and the drawable at the first matching index is applied with the
 * stored flag. ChildViewStyleListener creates and attaches it and is kept as the back-reference.
 * The framework calls onTextChanged directly, and afterTextChanged sends a second pass through
 * dispatchTextChanged, so matching can run twice per edit. beforeTextChanged does nothing.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;

import android.graphics.drawable.Drawable;
import android.lang.HandlerTools;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import luaj.lib.LibHelpers;

import app.crypto.CharSequenceHelper;
import app.crypto.CompatHelpers;
import app.crypto.RuntimeHelper;

class DrawableTextWatcher implements TextWatcher {
    
    final ChildViewStyleListener listener;
    private final CharSequence[] sequences;
    private final TextView textView;
    private final Drawable[] drawables;
    private final int flag;
    
    DrawableTextWatcher(ChildViewStyleListener listener, CharSequence[] sequences, TextView textView,
            Drawable[] drawables, int flag) {
        this.listener = listener;
        this.sequences = sequences;
        this.textView = textView;
        this.drawables = drawables;
        this.flag = flag;
    }
    
    public static int getFlag(Object self) {
        return LibHelpers.libGuard() > 0 ? ((DrawableTextWatcher) self).flag : 0;
    }
    
    /**
     * Returns without dispatching when DispatchHelpers.dispatchGuard() is positive; otherwise text
     * must be a CharSequence, which an Editable is.
     */
    public static void dispatchTextChanged(Object self, Object text, int start, int before, int count) {
        if (DispatchHelpers.dispatchGuard() > 0) return;
        ((DrawableTextWatcher) self).onTextChanged((CharSequence) text, start, before, count);
    }
    
    public static Drawable[] getDrawables(Object self) {
        return CompatHelper.compatGuard() <= 0 ? ((DrawableTextWatcher) self).drawables : null;
    }
    
    public static CharSequence[] getSequences(Object self) {
        return CodecHelpers.codecGuard() >= 0 ? ((DrawableTextWatcher) self).sequences : null;
    }
    
    public static TextView getTextView(Object self) {
        return HandlerTools.handlerGuard() <= 0 ? ((DrawableTextWatcher) self).textView : null;
    }
    
    @Override
    public void afterTextChanged(Editable text) {
        dispatchTextChanged(this, text, 0, 0, 0);
    }
    
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        try {
            String txtStr = CharSequenceHelper.toText(text);
            // Loop through configured sequences
            for (int _i = 0; _i < getSequences(this).length; _i++) {
                CharSequence _seq = getSequences(this)[_i];
                String _seqStr = CharSequenceHelper.toText(_seq);
                if (RuntimeHelper.matches(_seqStr, txtStr)) {
                    // Found a match: apply drawable
                    CompatHelpers.applyDrawable(getTextView(this),
                            getDrawables(this)[_i], getFlag(this));
                    return;
                }
            }
        } catch (Throwable _t) {
            // Failures, including null arrays returned by a getter whose guard check fails, are
            // logged, and the view is left unchanged.
            LibHelpers.logThrowable(_t);
        }
    }
}
