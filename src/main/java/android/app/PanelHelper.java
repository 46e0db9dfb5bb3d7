package android.app;

import android.view.Menu;
import android.view.Window;

public class PanelHelper {

    public static void onPanelClosed(Window.Callback callback, int featureId, Menu menu) { callback.onPanelClosed(featureId, menu); }
}
