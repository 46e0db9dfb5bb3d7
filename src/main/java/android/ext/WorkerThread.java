/*
 * HandlerThread with a caller-given name that passes itself to CompatHelper.start as the last step
 * of construction.
 */
package android.ext;

import JaldeRel.socket.CompatHelper;

import android.os.HandlerThread;

class WorkerThread extends HandlerThread{
    public WorkerThread(String name) {
        super(name);
        CompatHelper.start(this);
    }
}
