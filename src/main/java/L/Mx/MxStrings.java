package L.Mx;

import android.ext.ResourceHelper;

public class MxStrings {

    public static String getString(int id) { return ResourceHelper.getString(id); }
    public static int guard() { return 1; }
}
