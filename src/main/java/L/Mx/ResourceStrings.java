package L.Mx;

import android.ext.ResourceHelper;

public class ResourceStrings {

    public static String getString(int id) { return ResourceHelper.getString(id); }
}
