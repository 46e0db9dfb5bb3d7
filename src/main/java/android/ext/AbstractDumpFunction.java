package android.ext;

import luaj.Varargs;

/**
 * Base for script functions; getNumArgs declares how many arguments each one takes.
 */
abstract class AbstractDumpFunction {
    AbstractDumpFunction() {
    }

    protected abstract int getNumArgs();

    // By default a call runs the function body directly.
    public Varargs call(Varargs args) {
        return invoke(args);
    }

    /**
     * Subclasses that override neither call nor invoke return null.
     */
    public Varargs invoke(Varargs args) {
        return null;
    }

    abstract String getName();
}
