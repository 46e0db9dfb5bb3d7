package android.ext;

/**
 * A row of the offset list: its offset is copied to the clipboard (MainService$CalculateOffset$2).
 */
class CalculateOffsetDisplayListener extends MainService$CalculateOffset$2 {

    CalculateOffsetDisplayListener(CalculateOffset owner, String[] offsets) {
        super(owner, offsets);
    }
}
