package JaldeRel;

import android.content.Context;
import android.ext.Tools;
import android.provider.Settings;

public class OverlayTools {

    public static boolean isEnabled() { return Settings.canDrawOverlays(Tools.getContext()); }
    public static int lookupId(Context c, String name, int type, int pkg) { return c.getResources().getIdentifier(name, null, null); }
    public static void showOverlay(int id, String text) { Tools.showToast(text, id); }
}
