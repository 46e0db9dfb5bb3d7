/*
 * Runnable that calls checkAll() on the CheckFloatingWindow it was built with, fetched through the
 * ExtGuard-gated outer().
 */
package android.ext;

import luaj.compiler.WindowCalls;

class CheckFloatingWindow$4 implements Runnable
{
    final CheckFloatingWindow owner;

    CheckFloatingWindow$4(CheckFloatingWindow window)
    {
        owner = window;
    }

    public static CheckFloatingWindow outer(Object o)
    {
        return ExtGuard.state() >= 0 ? ((CheckFloatingWindow$4) o).owner : null;
    }

    public static void runCheckAll(Object o)
    {
        // checkAll() is skipped entirely when WindowCalls.level() is above zero.
        if (WindowCalls.level() <= 0) {
            ((CheckFloatingWindow) o).checkAll();
        }
    }

    @Override
    public void run()
    {
        runCheckAll(outer(this));
    }
}
