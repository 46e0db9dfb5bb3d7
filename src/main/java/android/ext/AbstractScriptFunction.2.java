package android.ext;

import luaj.Varargs;

/**
 * Base for functions that need the Script. call, buildTable and getName all return null unless
 * overridden.
 */
abstract class AbstractScriptFunction
extends AbstractDumpFunction {
    final Script script;

    AbstractScriptFunction(Script script) {
        this.script = script;
    }

    protected abstract int getNumArgs();

    @Override
    public Varargs call(Varargs args) {
        return null;
    }

    protected Varargs buildTable() {
        return null;
    }

    @Override
    String getName() {
        return null;
    }
}
