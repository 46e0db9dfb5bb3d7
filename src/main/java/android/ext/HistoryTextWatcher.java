/*
 * Keeps a history entry in step with its edit field. After each edit the watcher finds the entry
 * holder attached to its view holder and hands the field's current text to the adapter's
 * updateEntry with canUndoRedo false. The two other TextWatcher callbacks are empty, so only the
 * finished edit triggers an update. The static helpers cast their argument and return null, or
 * skip the call, when their check value fails the comparison.
 */
package android.ext;

import JaldeRel.socket.ObfuscatedHelpers;

import android.app.ExitCalls;
import android.menu.MenuCompatUtils;
import android.text.Editable;
import android.text.TextWatcher;

import luaj.PostDelayedCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.ObjectBridge;

class HistoryTextWatcher implements TextWatcher {
    final History.HistoryAdapter adapter;
    private final HistoryViewHolder holder;

    HistoryTextWatcher(final History.HistoryAdapter adapter, final HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final HistoryEntryHolder hv = getEntryHolder(getHolder(this));
        // A view holder with no entry holder gives no entry to update, so the edit is ignored
        // rather than passing null on.
        if (hv == null) {
            return;
        }
        // The text is read again from the holder's field rather than taken from s, and converted
        // to a String before updateEntry receives it.
        applyEntry(getAdapter(this), getEntry(hv), ObjectBridge.stringOf(ScrollViewCalls.getText(getEditText(getHolder(this)))), false);
    }

    public static EditText getEditText(final Object obj) {
        return StringCipher.check() > 0 ? ((HistoryViewHolder) obj).editText : null;
    }

    public static HistoryEntry getEntry(final Object obj) {
        return ObfuscatedHelpers.check() > 0 ? ((HistoryEntryHolder) obj).entry : null;
    }

    public static HistoryViewHolder getHolder(final Object obj) {
        return ExitCalls.state() > 0 ? ((HistoryTextWatcher) obj).holder : null;
    }

    public static HistoryEntryHolder getEntryHolder(final Object obj) {
        return DrawViewCalls.state() > 0 ? ((HistoryViewHolder) obj).entryHolder : null;
    }

    /**
     * Takes plain Objects and casts them, so arguments of the wrong type throw ClassCastException;
     * updateEntry runs only when PostDelayedCalls.flag() is negative.
     */
    public static void applyEntry(
            final Object obj, 
            final Object hentry,
            final Object text, 
            final boolean canUndoRedo
    ) {
        if (PostDelayedCalls.flag() < 0) {
            ((History.HistoryAdapter) obj).updateEntry(((HistoryEntry) hentry), (String) text,
                    canUndoRedo);
        }
    }

    public static History.HistoryAdapter getAdapter(final Object obj) {
        return MenuCompatUtils.check() <= 0 ? ((HistoryTextWatcher) obj).adapter : null;
    }
}
