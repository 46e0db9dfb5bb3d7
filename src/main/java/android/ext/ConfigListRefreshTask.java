package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.lang.LengthGate;
import android.widget.ListView;

/**
 * Asks the main service to refresh its config list view.
 */
class ConfigListRefreshTask implements Runnable {
    final DaemonManager manager;

    ConfigListRefreshTask(DaemonManager manager) {
        this.manager = manager;
    }

    public static ListView getListView(Object obj) {
        return ExtHelper.guard() > 0 ? ((MainService) obj).mConfigListView : null;
    }

    public static void refreshList(Object obj, Object listView) {
        if (CompatCalls.guard() >= 0) {
            ((MainService) obj).notifyDataSetChanged((ListView) listView);
        }
    }

    @Override
    public void run() {
        // mainService is fetched twice, and the list view passed in is that same service's field.
        refreshList(LengthGate.mainService(), ConfigListRefreshTask.getListView(LengthGate.mainService()));
    }

}
