package android.ext;

/**
 * Base of the script functions that ask the user through a dialog: numArgs and describe are the
 * argument count and the help text that script functions give as getNumArgs and getName.
 */
abstract class Dialog_input extends AbstractDumpFunction {

    protected abstract int numArgs();

    abstract String describe();

    @Override
    protected int getNumArgs() {
        return numArgs();
    }

    @Override
    String getName() {
        return describe();
    }
}
