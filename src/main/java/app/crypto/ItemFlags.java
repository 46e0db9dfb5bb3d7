package app.crypto;

import android.ext.AddressItem;

public class ItemFlags {

    public static long flagsOf(AddressItem item) { return item.extra; }
}
