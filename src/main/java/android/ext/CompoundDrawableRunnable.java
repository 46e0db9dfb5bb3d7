/*
 * Puts a drawable into the start or end compound-drawable slot of a TextView and keeps its other
 * three slots. The drawable's bounds are first set to a square of the given dp size. On the first
 * run for a view it picks absolute (left/top/right/bottom) or relative (start/top/end/bottom)
 * slots from the API level and the drawables already present. It caches that choice as an Integer
 * tag on the view, and later runs reuse the tag instead of deciding again. It also fills
 * Tools.density from 12 dp when run sees -1, and ends by passing that density and the view to
 * GuardedCalls.applyDensity.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.socket.TextSizeBridge;

import android.app.LogWarnCalls;
import android.graphics.drawable.Drawable;
import android.menu.MenuHelper;
import android.widget.TextView;

import lasm.RelativeDrawableSetter;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompoundDrawableSetter;
import luaj.lib.LibHelpers;

import app.crypto.CompatUtils;
import app.crypto.ScriptHelper;
import app.crypto.DisplayUtils;

class CompoundDrawableRunnable implements Runnable {
    
    private final TextView textView;
    private final int size;
    private final Drawable drawable;
    
    CompoundDrawableRunnable(Drawable drawable, int size, TextView textView) {
        this.drawable = drawable;
        this.size = size;
        this.textView = textView;
    }
    
    /**
     * Gives Tools.density when TextSizeBridge.densityGuard() is non-negative, otherwise 0; run
     * treats -1 as "not yet computed".
     */
    public static int getDensityFlag() {
        return TextSizeBridge.densityGuard() >= 0 ? Tools.density : 0;
    }
    
    public static TextView getTextView(Object self) {
        return LibHelpers.libGuard() > 0 ? ((CompoundDrawableRunnable) self).textView : null;
    }
    
    public static Drawable getDrawable(Object self) {
        return LogWarnCalls.flag() <= 0 ? ((CompoundDrawableRunnable) self).drawable : null;
    }
    
    public static int getSize(Object self) {
        return ScriptHelper.scriptGuard() >= 0 ? ((CompoundDrawableRunnable) self).size : 0;
    }
    
    @Override
    public void run() {
        if (getDensityFlag() == -1) {
            // Adding 0.5 before the int cast rounds a positive pixel value to the nearest integer,
            // so 31.5 px becomes 32.
            Tools.density = (int) (DisplayUtils.dpToPx(12.0F) + 0.5f);
        }
        
        if (getDrawable(this) != null) {
            // The dp size becomes a pixel size, truncated by the cast, and is used for both width
            // and height of bounds anchored at 0,0.
            final int mySize = (int) DisplayUtils.dpToPx(getSize(this));
            try {
                BufferAccess.setBounds(getDrawable(this), 0, 0, mySize, mySize);
            } catch (Throwable err) {
                // A bounds failure is logged, and placement still goes ahead.
                LibHelpers.logThrowable(err);
            }
        }
        
        {
            try {
                // Cached kind: 1/2 = left/right slot of absolute drawables, 3/4 = start/end slot of relative ones
                Object prevKind = LuaBridge.getTag(getTextView(this), 2131427408);
                // 0 means no kind is cached yet; a tag that is missing or is not an Integer counts
                // as uncached.
                int priorKind = 0;
                if (prevKind instanceof Integer) {
                    priorKind = ArgPacker.unpackInt((Integer) prevKind);
                }
                Drawable[] previous;
                // Example: on API 21 with no start and no left drawable, neither slot is taken and
                // the level is at least 18, so the kind is 3 and the drawable goes into relative
                // index 0.
                if (priorKind == 0) {
                    final Drawable[] drawables = MenuHelper.getDrawables(getTextView(this));
                    final int newKind;
                    // Below API 17 only absolute slots are used: an occupied left slot sends the
                    // drawable to the right slot (2), otherwise it goes left (1).
                    if (ExtHelper.sdkInt() < 17) {
                        previous = drawables;
                        newKind = drawables[0] != null ? 2 : 1;
                    } else {
                        previous = LibHelpers.getRelativeDrawables(getTextView(this));
                        // An occupied relative start slot sends the drawable to the relative end
                        // slot.
                        if (previous[0] != null) {
                            newKind = 4;
                        } else if (drawables[0] != null) {
                            previous = drawables;
                            newKind = 2;
                        } else if (ExtHelper.sdkInt() < 18) {
                            previous = drawables;
                            newKind = 1;
                        } else {
                            newKind = 3;
                        }
                    }
                    // Because the kind is cached, later runs keep the same slot even if the view's
                    // drawables change in the meantime.
                    CompatHelper.setTagValue(getTextView(this), 2131427408, CompatUtils.toValue(newKind));
                    priorKind = newKind;
                } else {
                    // Null forces a fresh read below in the cached kind's slot system.
                    previous = null;
                }
                final boolean absolute = priorKind == 1 || priorKind == 2;
                if (previous == null) {
                    previous = absolute ? MenuHelper.getDrawables(getTextView(this))
                            : LibHelpers.getRelativeDrawables(getTextView(this));
                }
                // Kinds 1 and 3 write index 0 (left/start) and kinds 2 and 4 write index 2
                // (right/end); top and bottom are passed back as read.
                final int targetIndex = (priorKind != 1 && priorKind != 3) ? 2 : 0;
                previous[targetIndex] = getDrawable(this);
                
                if (absolute) {
                    CompoundDrawableSetter.setCompoundDrawables(getTextView(this), previous[0], previous[1], previous[2],
                            previous[3]);
                } else {
                    RelativeDrawableSetter.setRelativeCompoundDrawables(getTextView(this), previous[0], previous[1], previous[2],
                            previous[3]);
                }
            } catch (StringIndexOutOfBoundsException err2) {
                // Only this exception type is caught here; any other exception from this block
                // leaves run before applyDensity.
                LibHelpers.logThrowable(err2);
            }
        }
        // Runs after placement, using the density value that was ensured at the top of run.
        GuardedCalls.applyDensity(getTextView(this), getDensityFlag());
    }
}
