package JaldeRel.socket;

import app.crypto.AddressItemList;

public class SelectionHelper {

    public static boolean isChecked(AddressItemList list, int i) { return list.getFlag(i); }
    public static int keyPart() { return 0; }
    public static int guard() { return -1; }
}
