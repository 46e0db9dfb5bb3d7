package android.ext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.internal.ActivityTracker;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The launcher activity. It readies the process, lets a pending install finish, has the user allow
 * floating windows when they are not allowed yet, then starts MainService, which puts up the
 * floating icon, and closes (once allowed here, after the floating window's self-test).
 */
public class Launcher extends BaseActivity {
    private static boolean runtimeReady;
    private CheckFloatingWindow windowCheck;

    /** Once per process, for the first of the activity and the service that starts. */
    public static void initRuntime() {
        synchronized (Launcher.class) {
            if (runtimeReady) {
                return;
            }
            runtimeReady = true;
        }
        Context context = Tools.getContext();
        ExceptionHandler.install();
        Config.updateConst();
        LocaleManager.initLocaleSupport();
        if (context != null && context.getApplicationContext() instanceof Application) {
            ActivityTracker.register((Application) context.getApplicationContext());
        }
    }

    /** Starts the service, unless it runs already. */
    static void startService(Context context) {
        if (MainService.instance == null) {
            context.startService(new Intent(context, MainService.class));
        }
    }

    @Override
    public void resumeState(Bundle extras) {
        super.resumeState(extras);
        if (isFinishing() || Installer.needInstall()) {
            return;
        }
        if (!Settings.canDrawOverlays(this)) {
            // Back from the settings this runs again, and asks again while it is not allowed.
            if (windowCheck == null) {
                windowCheck = new CheckFloatingWindow(this);
            }
            windowCheck.check();
            return;
        }
        startService(this);
        if (windowCheck != null) {
            // Back from the settings with the permission: the floating window is tested, and this
            // stays open for the answer.
            windowCheck.check();
            return;
        }
        finish();
    }
}
