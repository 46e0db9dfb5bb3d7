package android.ext;

/**
 * The choice of the offset dialog: the row picked is the mode in which the pairs of collected
 * addresses are shown (MainService$CalculateOffset$1).
 */
class CalculateOffsetOkListener extends MainService$CalculateOffset$1 {

    CalculateOffsetOkListener(CalculateOffset owner, long[] addr, long[] bits, int items) {
        super(owner, addr, bits, items);
    }
}
