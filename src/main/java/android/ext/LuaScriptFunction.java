/*
 * Base for dump functions that hold a Lua closure, which stays null until setClosure is called.
 */
package android.ext;

import luaj.LuaClosure;

public abstract class LuaScriptFunction extends AbstractDumpFunction
{
    protected LuaClosure closure = null;


    public void setClosure(LuaClosure closure)
    {
        this.closure = closure;
    }
}
