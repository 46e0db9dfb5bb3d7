package JaldeRel.canvas;

import android.ext.CoordinateAddressItem;

public class ValueReader {

    public static long read(CoordinateAddressItem item) { return item.value; }
}
