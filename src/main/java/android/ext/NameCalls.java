package android.ext;

import android.fix.KeyedArray;

public class NameCalls {

    public static KeyedArray<CharSequence> buildNames(int type) { return AddressItem.buildNames(type); }
    public static int entry64End() { return 0; }
}
