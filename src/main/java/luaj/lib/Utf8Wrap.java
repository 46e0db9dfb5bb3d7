package luaj.lib;

import JaldeRel.socket.ApiCallHelper;

import luaj.Varargs;

/**
 * Wraps the string argument in a {@link Utf8Value}.
 */
final class Utf8Wrap extends VarargsFunction {

    @Override
    public Varargs invoke(Varargs args) {
        // Each call wraps the first argument, which must be a string, in a new Utf8Value.
        return new Utf8Value(ApiCallHelper.argString(args, 1));
    }

}
