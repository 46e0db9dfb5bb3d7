/*
 * Runnable that holds a function and fixed arguments, and calls dump with them when run, so the
 * call can be posted and carried out later.
 */
package android.ext;

import luaj.Varargs;

class VarargsRunnable implements Runnable
{
    final AbstractDumpFunction function;
    private final Varargs args;


    VarargsRunnable(AbstractDumpFunction function, Varargs args)
    {
        this.function = function;
        this.args = args;
    }


    @Override
    public void run()
    {
        function.dump(args);
    }
}
