package lasm;

import android.ext.AddressItem;

public class ItemTypes {

    public static int indexOf(AddressItem item) { return item.getTypeBytes(); }
}
