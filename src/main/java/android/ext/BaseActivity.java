package android.ext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's activities: each builds its view when created, gets its saved state and its intent's
 * extras once the main thread is free, and is finished with the others on exit.
 */
public class BaseActivity extends Activity {
    private static final ArrayList<WeakReference<BaseActivity>> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.init(this);
        Launcher.initRuntime();
        synchronized (activities) {
            activities.add(new WeakReference<>(this));
        }
        initView();
        ThreadManager.post(new DeferredActivityInit(this, savedInstanceState));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThreadManager.post(new DeferredActivityResume(this, getIntent() == null ? null : getIntent().getExtras()));
    }

    @Override
    protected void onDestroy() {
        synchronized (activities) {
            for (Iterator<WeakReference<BaseActivity>> it = activities.iterator(); it.hasNext(); ) {
                BaseActivity activity = it.next().get();
                if (activity == null || activity == this) {
                    it.remove();
                }
            }
        }
        super.onDestroy();
    }

    /** A result of the system's installer goes to the install waiting for it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Installer installer = Installer.instance;
        if (installer != null) {
            ThreadManager.post(new Installer$10(installer, requestCode));
            ThreadManager.post(installer::checkDone);
        }
    }

    /** Builds the content of the activity; the base has a plain window. */
    public void initView() {
        setTitle(getApplicationInfo().loadLabel(getPackageManager()));
    }

    /** Called once after onCreate with the saved state, which is null on a fresh start. */
    public void restoreState(Bundle savedState) {
        Log.d("restoreState " + getClass().getSimpleName() + (savedState == null ? "" : " " + savedState));
    }

    /** Called once after each onResume with the extras of the intent the activity runs for. */
    public void resumeState(Bundle extras) {
        Log.d("resumeState " + getClass().getSimpleName() + (extras == null ? "" : " " + extras));
    }

    /** Finishes every activity of the app that is still open. */
    public static void finishAll() {
        ArrayList<BaseActivity> open = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<BaseActivity> ref : activities) {
                BaseActivity activity = ref.get();
                if (activity != null) {
                    open.add(activity);
                }
            }
            activities.clear();
        }
        for (BaseActivity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
