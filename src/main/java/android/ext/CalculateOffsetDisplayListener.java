package android.ext;

import android.content.DialogInterface;

/**
 * A row of the offset list: its offset is copied to the clipboard.
 */
class CalculateOffsetDisplayListener implements DialogInterface.OnClickListener {
    final CalculateOffset owner;
    private final String[] offsets;

    CalculateOffsetDisplayListener(CalculateOffset owner, String[] offsets) {
        this.owner = owner;
        this.offsets = offsets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < offsets.length) {
            new ClipboardCopier(offsets[which], false).run();
        }
    }
}
