package JaldeRel.socket;

import app.crypto.AddressItemList;

public class SocketChecks {

    public static boolean isChecked(AddressItemList list, int i) { return list.getFlag(i); }
    public static int level() { return -1; }
    public static int key() { return 0; }
    public static int check() { return -1; }
    public static int state() { return -1; }
}
