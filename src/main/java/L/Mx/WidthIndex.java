package L.Mx;

import android.ext.AddressItem;

public class WidthIndex {

    public static int toIndex(int width) { return AddressItem.typeSize(width); }
}
