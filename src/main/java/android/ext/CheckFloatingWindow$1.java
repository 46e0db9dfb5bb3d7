/*
 * Runnable that calls check() on the CheckFloatingWindow it was built with, fetching that owner
 * through outer().
 */
package android.ext;

import android.lang.IntXorHelper;

import app.crypto.ObjectBridge;

class CheckFloatingWindow$1 implements Runnable
{
    final CheckFloatingWindow owner;

    CheckFloatingWindow$1(CheckFloatingWindow window)
    {
        owner = window;
    }

    public static CheckFloatingWindow outer(Object o)
    {
        return IntXorHelper.state() <= 0 ? ((CheckFloatingWindow$1) o).owner : null;
    }

    public static void runCheck(Object o)
    {
        // check() is skipped entirely when ObjectBridge.state() is negative.
        if (ObjectBridge.state() >= 0) {
            ((CheckFloatingWindow) o).check();
        }
    }

    @Override
    public void run()
    {
        runCheck(outer(this));
    }
}
