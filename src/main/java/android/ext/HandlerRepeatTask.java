package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.internal.AppHelperUtils;
import android.os.Handler;

import luaj.lib.LuaHelpers;

import app.crypto.GuardedCalls;

class HandlerRepeatTask implements Runnable {
    final DaemonManager manager;

    HandlerRepeatTask(DaemonManager manager) {
        this.manager = manager;
    }

    public static DaemonManager getManager(Object obj) {
        return CompatCalls.guard() >= 0 ? ((HandlerRepeatTask) obj).manager : null;
    }

    public static boolean checkRunning(Object obj) {
        // isRunning is consulted only when the guard is positive; otherwise this returns false and
        // the repeat stops.
        return AppHelperUtils.guard() > 0 ? ((DaemonManager) obj).isRunning() : false;
    }

    @Override
    public void run() {
        Handler handler = LuaHelpers.mainHandler();
        // Pending copies of this task are removed first, so each run leaves at most its own single
        // delayed repost.
        AndroidLuaBridge.removeTask(handler, this);
        // Reschedules itself every second while the manager is running
        if (HandlerRepeatTask.checkRunning(this.getManager(this))) {
            GuardedCalls.postDelayed(handler, this, 1000);
        }
    }

}
