package JaldeRel;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * Lua function of the overlay library: gives the globals that the library was loaded into.
 */
class ScriptFunction extends VarargsFunction {
    final ScriptLib lib;

    ScriptFunction(ScriptLib lib) {
        this.lib = lib;
    }

    @Override
    public Varargs invoke(Varargs args) {
        return ScriptLib.globalsOf(lib);
    }
}
