package android.ext;

import android.content.DialogInterface;

/**
 * The choice of the offset dialog: the row picked is the mode in which the pairs of collected
 * addresses are shown.
 */
class CalculateOffsetOkListener implements DialogInterface.OnClickListener {
    final CalculateOffset owner;
    private final long[] addr;
    private final long[] bits;
    private final int items;

    CalculateOffsetOkListener(CalculateOffset owner, long[] addr, long[] bits, int items) {
        this.owner = owner;
        this.addr = addr;
        this.bits = bits;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.display(addr, bits, items, which);
    }
}
