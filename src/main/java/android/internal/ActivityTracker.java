package android.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the app's activity that is in front, so dialogs can be shown over it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile WeakReference<Activity> current = new WeakReference<>(null);
    private static volatile boolean registered;

    /** Starts tracking the activities of the app. */
    public static synchronized void register(Application application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
            registered = true;
        }
    }

    /** The activity in front, or null when none is shown. */
    public static Activity currentActivity() {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
