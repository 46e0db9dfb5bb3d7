package android.ext;

import luaj.Varargs;

/**
 * Base for functions that need the Script. A call sends its request (invoke); when that gives no
 * result, buildTable gives it, and buildTable returns null unless overridden.
 */
abstract class AbstractScriptFunction extends AbstractDumpFunction
{
    final Script luaScript;
    final Script scriptRef;
    final Script script;


    /**
     * The script is kept in all three fields, and getName reports the script's name.
     */
    public AbstractScriptFunction(Script script)
    {
        this.luaScript = script;
        this.scriptRef = script;
        this.script = script;
    }

    protected abstract int getNumArgs();

    @Override
    public Varargs call(Varargs args) {
        Varargs result = invoke(args);
        return result != null ? result : buildTable();
    }

    protected Varargs buildTable() {
        return null;
    }

    @Override
    String getName()
    {
        return luaScript.name;
    }
}
