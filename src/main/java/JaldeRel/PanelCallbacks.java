package JaldeRel;

import android.view.MenuItem;
import android.view.Window;

public class PanelCallbacks {

    public static void onContentChanged(Window.Callback c) { c.onContentChanged(); }
    public static boolean onMenuItemSelected(Window.Callback c, int featureId, MenuItem item) { return c.onMenuItemSelected(featureId, item); }
    public static boolean onSearchRequested(Window.Callback c) { return c.onSearchRequested(); }
}
