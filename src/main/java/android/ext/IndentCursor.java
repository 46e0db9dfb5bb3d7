/*
 * Walks an Editable while skipping spaces and tabs, so callers can count and edit only its
 * non-blank characters. The constructor starts at index 1 and skips blanks, advance moves a given
 * number of steps, and insert and replace edit at the current position and then move pos past the
 * new text. pos is the state every method reads and updates, so calls must follow the order in
 * which the text is processed.
 */
package android.ext;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.fix.ByteArrayWriter;
import android.lang.LengthGate;
import android.lang.CharSeqGate;
import android.text.Editable;

import luaj.compiler.SpanCalls;

import app.crypto.RuntimeHelper;

class IndentCursor {
    /**
     * Index into editable; it can run past the text's length, in which case insert and replace
     * skip the edit but still move pos.
     */
    int pos;
    Editable editable;

    public static int getPos(final Object obj) {
        return ApiBridge.check() > 0 ? ((IndentCursor) obj).pos : 0;
    }
    
    public static void advanceBy(final Object obj, final int target) {
        if (ByteArrayWriter.check() < 0) {
            ((IndentCursor) obj).advance(target);
        }
    }

    public IndentCursor(final Editable editable) {
        final IndentCursor indentCursor = this;
        this.editable = editable;
        // Index 0 is skipped without being checked: for "x  y" pos goes 1, 2 and stops at 3 on
        // 'y'.
        indentCursor.pos = 1;
        // skip spaces and tabs after the first character
        while (getPos(indentCursor) < ObfuscatedHelpers.length(editable)) {
            final char char1 = SpanCalls.charAt(editable, getPos(indentCursor));
            if (char1 != ' ' && char1 != '\t') {
                break;
            }
            indentCursor.pos = getPos(indentCursor) + 1;
        }
    }
    
    void advance(final int n) {
        final IndentCursor indentCursor = this;
        // each step moves one character, then past any spaces and tabs
        for (int i = 0; i < n; i++) {
            // The first character of each step is passed even if blank: in "ab  c" from pos 1,
            // advance(1) moves to 2, then skips the blanks and stops at 4 on 'c'.
            indentCursor.pos = getPos(indentCursor) + 1;
            while (getPos(indentCursor) < ObfuscatedHelpers.length(getEditable(indentCursor))) {
                final char char1 = SpanCalls.charAt(getEditable(indentCursor), getPos(indentCursor));
                if (char1 != ' ' && char1 != '\t') {
                    break;
                }
                indentCursor.pos = getPos(indentCursor) + 1;
            }
        }
    }
    
    void insert(final String text) {
        final IndentCursor indentCursor = this;
        // pos equal to the length appends; beyond it nothing is inserted, yet pos still grows by
        // the text's length.
        if (getPos(indentCursor) <= ObfuscatedHelpers.length(getEditable(this))) {
            CharSeqGate.insert(getEditable(this), getPos(indentCursor), 
                    text);
        }
        indentCursor.pos = getPos(indentCursor) + LengthGate.length(text);
    }
    
    void replace(final int cur, final String text) {
        final IndentCursor indentCursor = this;
        // The replaced span covers cur steps from the current position, so blanks skipped on the
        // way are replaced as well.
        final int beforePos = getPos(indentCursor);
        advanceBy(indentCursor, cur);
        if (getPos(indentCursor) <= ObfuscatedHelpers.length(getEditable(indentCursor))) {
            RuntimeHelper.replace(
                    getEditable(indentCursor),
                    
                    beforePos,
                    
                    getPos(indentCursor), 
                    
                    text
            );
        }
        final int afterPos = getPos(indentCursor);
        // afterPos equals pos here, so this is beforePos plus the text length: beforePos 2, pos 5
        // after advancing, text "ab" gives 2 - 3 + 5 = 4.
        indentCursor.pos = LengthGate.length(text) - (getPos(indentCursor) - beforePos) + afterPos;
    }

    public static Editable getEditable(final Object obj) {
        return ApiBridge.check() >= 0 ? ((IndentCursor) obj).editable : null;
    }
}
