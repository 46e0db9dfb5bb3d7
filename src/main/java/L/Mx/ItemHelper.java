package L.Mx;

import android.ext.Tools;

public class ItemHelper {

    public static void copyText(String text) { Tools.copyText(text); }
}
