package android.internal;

import android.content.Context;
import android.ext.AddressItem;

public class TypeNames {

    public static int guard() { return 0; }
    public static Object typeName(Context context, int sign) { return AddressItem.getFlagNames().get(sign); }
}
