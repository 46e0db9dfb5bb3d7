/*
 * Thread with a given Runnable and name that registers itself through CompatHelper.track when
 * built.
 */
package android.ext;

import JaldeRel.socket.CompatHelper;

public class NamedThread extends Thread {
    public NamedThread(Runnable runnable, String name) {
        super(runnable, name);
        CompatHelper.track(this);
    }
}
