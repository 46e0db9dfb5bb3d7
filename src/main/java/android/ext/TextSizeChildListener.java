/*
 * Applies a fixed text size to the android.R.id.text1 TextView of each child added to a ViewGroup.
 * It does the same lookup as ChildViewStyleListener but attaches no watcher. Removing a child does
 * nothing.
 */
package android.ext;

import JaldeRel.socket.TextSizeBridge;

import android.internal.ApiGateway;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

class TextSizeChildListener implements ViewGroup.OnHierarchyChangeListener {
    
    /**
     * A value of 0 skips the size call; getTextSize also yields 0 when ApiGateway.apiGuard() is
     * not positive.
     */
    private final int textSize;
    
    TextSizeChildListener(int textSize) {
        this.textSize = textSize;
    }
    
    public static int getTextSize(Object self) {
        return ApiGateway.apiGuard() > 0 ? ((TextSizeChildListener) self).textSize : 0;
    }
    
    @Override
    public void onChildViewAdded(View parent, View view) {
        try {
            final View textView = ArgPacker.findView(view, android.R.id.text1);
            // Children whose text1 lookup returns null or a non-TextView are skipped.
            if (textView instanceof TextView) {
                if (getTextSize(this) != 0) {
                    TextSizeBridge.setTextSizeCompat(((TextView) textView), getTextSize(this));
                }
            }
        } catch (Throwable err) {
            // Errors are logged and swallowed, so other children's callbacks still run.
            LibHelpers.logThrowable(err);
        }
    }
    
    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
