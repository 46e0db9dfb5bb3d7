package android.ext;

abstract class AbstractScriptFunction extends AbstractDumpFunction
{
    final Script luaScript;


    /**
     * The script is kept in both fields, and getName reports the script's name.
     */
    public AbstractScriptFunction(Script script)
    {
        this.luaScript = script;
        this.scriptRef = script;
    }


    @Override
    protected String getName()
    {
        return luaScript.name;
    }
}
