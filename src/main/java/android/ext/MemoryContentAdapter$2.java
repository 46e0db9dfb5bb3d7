/*
 * Dialog button handler that turns the captured checked options into a bit mask. The captured
 * savedList flag decides whether the mask goes to the saved list or to the owning adapter's show
 * mask. Each static accessor returns its field only when its own check passes, otherwise null or
 * false.
 */
package android.ext;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.socket.SocketBridge;

import android.app.ProxyHelper;
import android.content.DialogInterface;

import app.crypto.StringUtils;

class MemoryContentAdapter$2 implements DialogInterface.OnClickListener {
    final MemoryContentAdapter owner;
    private final boolean[] val$checked;
    private final boolean val$savedList;

    MemoryContentAdapter$2(MemoryContentAdapter owner, boolean z, boolean[] zArr) {
        this.owner = owner;
        this.val$savedList = z;
        this.val$checked = zArr;
    }

    // Guarded update of the adapter's show mask.
    public static void applyShowMask(Object adapter, int mask) {
        if (ApiBridge.checkApi() <= 0) {
            ((MemoryContentAdapter) adapter).updateShowMask(mask);
        }
    }

    // Guarded access to the enclosing adapter.
    public static MemoryContentAdapter outerOf(Object o) {
        return ProxyHelper.checkProxy() >= 0 ? ((MemoryContentAdapter$2) o).owner : null;
    }

    // Guarded hand-off of the mask to the saved list.
    public static void saveListMask(int mask) {
        if (ExtHelper.checkExt() >= 0) {
            SavedListAdapter.applySavedList(mask);
        }
    }

    // Guarded access to the captured saved-list flag.
    public static boolean isSavedList(Object o) {
        return SocketBridge.checkSocket() > 0 ? ((MemoryContentAdapter$2) o).val$savedList : false;
    }

    // Guarded access to the captured checked states.
    public static boolean[] checkedOf(Object o) {
        return StringUtils.checkCrypto() >= 0 ? ((MemoryContentAdapter$2) o).val$checked : null;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        int state;
        int i;
        // The saved list starts from an empty mask, while the show mask starts from a fixed
        // nonzero value whose higher bits the loop below never touches.
        if (isSavedList(this)) {
            state = 0;
        } else {
            state = -15999;
        }
        // Only the positive button (-1) copies the checkboxes: bit i is set or cleared to match
        // entry i, so any other button keeps the starting value.
        if (which == -1) {
            for (int i2 = 0; i2 < checkedOf(this).length; i2++) {
                if (checkedOf(this)[i2]) {
                    state |= 1 << i2;
                } else {
                    state &= ~(1 << i2);
                }
            }
        }
        // For the show mask, if no option bit is set then the value 8 is forced on. For example,
        // four options all unchecked give (15 & state) == 0, so 8 is added.
        if (!isSavedList(this) && (((1 << checkedOf(this).length) - 1) & state) == 0) {
            i = state | 8;
        } else {
            i = state;
        }
        if (isSavedList(this)) {
            saveListMask(i);
        } else {
            applyShowMask(outerOf(this), i);
        }
    }
}
