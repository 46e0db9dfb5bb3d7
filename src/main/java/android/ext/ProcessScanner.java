package android.ext;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

/**
 * Watches the process the daemon works on. Switching attaches the daemon to a new one; once it
 * is gone, and checking is on, the next process of the same package takes its place. Work that
 * needs a process waits in request until there is one.
 */
public class ProcessScanner implements Runnable {
    static final long INTERVAL = 2000;

    /** Set when the target changed and the views showing it must be refreshed. */
    public volatile boolean dirty;
    private volatile boolean checkReput;
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private final Handler handler = ThreadManager.getHandler();

    /** Makes the process the target. */
    public void switchTo(AppEntry2 app) {
        MainService service = MainService.instance;
        service.processInfo = app;
        service.mDaemonManager.attach(app);
        ProcessList.mark(app.packageName);
        dirty = true;
        ArrayList<Runnable> tasks;
        synchronized (waiting) {
            tasks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable task : tasks) {
            ThreadManager.execute(task);
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL);
    }

    /** Whether a process that ended is replaced by a new one of its package. */
    public void setCheckReput(boolean check) {
        checkReput = check;
    }

    /**
     * True when there is a target now, so the caller can go on; false keeps task and runs it
     * once a target is picked (first only drops the tasks that were waiting).
     */
    public boolean request(boolean first, Runnable task) {
        MainService service = MainService.instance;
        if (service != null && service.processInfo != null) {
            return true;
        }
        synchronized (waiting) {
            if (first) {
                waiting.clear();
            }
            waiting.add(task);
        }
        return false;
    }

    @Override
    public void run() {
        MainService service = MainService.instance;
        AppEntry2 app = service == null ? null : service.processInfo;
        if (app == null) {
            return;
        }
        if (new File("/proc/" + app.pid).exists()) {
            handler.postDelayed(this, INTERVAL);
            return;
        }
        service.processInfo = null;
        dirty = true;
        if (checkReput) {
            ProcessList list = ProcessList.getInstance();
            list.refresh();
            AppEntry2 next = list.find(app.packageName);
            if (next != null) {
                switchTo(next);
            }
        }
        service.updateStatusBar();
    }
}
