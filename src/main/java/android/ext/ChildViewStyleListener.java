/*
 * Styles each child added to a ViewGroup by looking up the child's android.R.id.text1 view and,
 * when it is a TextView, applying the stored text size and hooking a DrawableTextWatcher to it.
 * The watcher gets this listener's sequences, drawables and flag, so it can swap the view's
 * drawable whenever the text matches a sequence. A watcher is attached only when the TextView has
 * none yet. After attaching, the watcher and the view's current text are handed to
 * CanvasTable.configure. Removing a child does nothing.
 */
package android.ext;

import android.app.ProxyHelper;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.TextSizeBridge;

import android.graphics.drawable.Drawable;
import android.lang.HandlerTools;
import android.menu.StringDecoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

import app.crypto.CompatHelpers;

class ChildViewStyleListener implements ViewGroup.OnHierarchyChangeListener {
    
    /**
     * Paired by index with drawables: the watcher uses a matching sequence's index to pick the
     * drawable, so drawables needs at least as many entries as sequences.
     */
    private final CharSequence[] sequences;
    private final Drawable[] drawables;
    /**
     * Not used here; passed unchanged to the watcher, which forwards it to
     * CompatHelpers.applyDrawable.
     */
    private final int flag;
    /**
     * A value of 0 leaves the child's text size unchanged, because onChildViewAdded skips the size
     * call for 0.
     */
    private final int textSize;
    
    ChildViewStyleListener(int textSize, CharSequence[] sequences, Drawable[] drawables, int flag) {
        this.textSize = textSize;
        this.sequences = sequences;
        this.drawables = drawables;
        this.flag = flag;
    }
    
    /**
     * Yields the field only when BindCheck.bindGuard() is non-negative; otherwise it yields 0,
     * which onChildViewAdded reads as "no size".
     */
    public static int getTextSize(Object self) {
        return BindCheck.bindGuard() >= 0 ? ((ChildViewStyleListener) self).textSize : 0;
    }
    
    public static CharSequence[] getSequences(Object self) {
        return HandlerTools.handlerGuard() <= 0 ? ((ChildViewStyleListener) self).sequences : null;
    }
    
    public static Drawable[] getDrawables(Object self) {
        return CompatHelpers.compatGuard() > 0 ? ((ChildViewStyleListener) self).drawables : null;
    }
    
    public static int getFlag(Object self) {
        return CodecHelpers.codecGuard() > 0 ? ((ChildViewStyleListener) self).flag : 0;
    }
    
    @Override
    public void onChildViewAdded(View parent, View view) {
        try {
            // A child without text1, or whose text1 is not a TextView, fails the instanceof test
            // and is left alone.
            final View textView = ArgPacker.findView(view, android.R.id.text1);
            if (textView instanceof TextView) {
                if (getTextSize(this) != 0) {
                    TextSizeBridge.setTextSizeCompat(((TextView) textView), getTextSize(this));
                }
                // Checking for an existing listener means adding the same view again does not
                // stack a second watcher on it.
                if (AddressGate.getAttachedListener(((TextView) textView)) == null) {
                    DrawableTextWatcher watcher = new DrawableTextWatcher(this, getSequences(this), (TextView) textView, getDrawables(this),
                            getFlag(this));
                    CompatBridge.attachWatcher(((TextView) textView), watcher);
                    ProxyHelper.setTagSafe(((TextView) textView), watcher);
                    CanvasTable.configure(watcher, StringDecoder.textOf(((TextView) textView)), 0, 0, 0);
                }
            }
        } catch (Throwable err) {
            // Any failure is logged and swallowed, so one bad child does not break the rest of the
            // hierarchy callback.
            LibHelpers.logThrowable(err);
        }
    }
    
    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
