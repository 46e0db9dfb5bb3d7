package JaldeRel.socket;

import android.ext.Tools;

public class ApiBridgeSocket {

    public static String getString(int id) { return Tools.getString(id); }
    public static int seed() { return 0; }
}
