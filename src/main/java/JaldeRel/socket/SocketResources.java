package JaldeRel.socket;

import android.ext.Tools;

public class SocketResources {

    public static String getString(int id) { return Tools.getString(id); }
    public static int state() { return 1; }
}
