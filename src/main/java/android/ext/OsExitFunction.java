package android.ext;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

/**
 * os.exit(code)：抛出 Script.OsExit 以结束脚本。
 */
final class OsExitFunction extends VarargsFunction {

    @Override
    public Varargs invoke(Varargs v) {
        // An absent or nil argument gives exit code 0.
        throw new Script.OsExit(v.optint(1, 0));
    }
}
