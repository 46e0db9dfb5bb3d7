package android.ext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Clears the screen for a screenshot: on its broadcast the main dialog closes and the floating
 * icon hides for a few seconds, then the icon comes back.
 */
public class ScreenshotReceiver extends BroadcastReceiver {
    /** How long the icon stays hidden, in milliseconds. */
    static final long HIDDEN_MS = 5000;

    @Override
    public void onReceive(Context context, Intent intent) {
        MainService service = MainService.instance;
        if (service == null) {
            return;
        }
        service.dismissDialog(false);
        Tools.showToast(Tools.getString(R.string.screenshot_prompt));
        ThreadManager.getHandler().postDelayed(() -> {
            if (MainService.instance == service && service.mainDialog == null) {
                service.eye(true);
            }
        }, HIDDEN_MS);
    }
}
