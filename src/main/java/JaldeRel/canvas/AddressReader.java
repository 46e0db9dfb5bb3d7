package JaldeRel.canvas;

import android.ext.AddressItem;

public class AddressReader {

    public static long addressOf(AddressItem item) { return item.value; }
    public static int keyPart() { return 0; }
}
