package JaldeRel.socket;

import android.ext.Tools;

public class ResourceText {

    public static String getString(int id) { return Tools.getString(id); }
    public static int guard() { return 0; }
}
