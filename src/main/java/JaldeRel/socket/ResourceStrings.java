package JaldeRel.socket;

import android.ext.Tools;

public class ResourceStrings {

    public static String getString(int id) { return Tools.getString(id); }
}
