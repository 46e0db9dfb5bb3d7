package luaj.lib;

import android.ext.CastHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs CastHelper.run on the looper's thread once for every message it receives.
 */
class DelayedHandler extends Handler {

    final ThreadSpawnFunction owner;

    DelayedHandler(ThreadSpawnFunction owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        CastHelper.run();
    }
}
