package JaldeRel.canvas;

import android.ext.CoordinateAddressItem;

public class ValueReader {

    public static byte read(CoordinateAddressItem item) { return item.freezeType; }
}
