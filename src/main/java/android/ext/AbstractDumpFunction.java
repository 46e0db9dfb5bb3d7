package android.ext;

import java.io.IOException;
import java.io.Writer;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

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

    /** The function as the gg table holds it: a call from Lua comes to dump. */
    final LuaValue luaFunction = new VarargsFunction() {
        @Override
        public Varargs invoke(Varargs args) {
            return dump(args);
        }
    };

    /**
     * A call of the function: written into the record while one is made, with the arguments that
     * getNumArgs counts, then run. No result (null) reaches Lua as none.
     */
    Varargs dump(Varargs args) {
        MainService service = MainService.instance;
        Writer record = service != null ? service.currentRecord : null;
        if (record != null) {
            try {
                record.write("gg." + getName() + '(');
                for (int i = 1, n = Math.min(args.narg(), getNumArgs()); i <= n; i++) {
                    if (i > 1)
                        record.write(", ");
                    dumpValue(record, i, args.arg(i));
                }
                record.write(")\n");
            } catch (IOException e) {
                Log.e(e);
            }
        }
        Varargs result = call(args);
        return result != null ? result : LuaValue.NONE;
    }

    /** Writes argument i of a recorded call: a string quoted, any other value as Lua shows it. */
    protected boolean dumpValue(Writer out, int i, LuaValue value) throws IOException {
        if (value.type() == LuaValue.TSTRING)
            return RecordFormatter.writeText(out, value.tojstring());
        out.write(value.tojstring());
        return true;
    }

    /** Writes an int argument by the names of its bits. */
    protected boolean dumpInt(Writer out, NameIndexPair[] names, LuaValue value) {
        return RecordFormatter.writeFlags(out, names, value.toint());
    }

    protected boolean dumpLong(Writer out, LuaValue value) {
        return RecordFormatter.writeLong(out, value.tolong());
    }
}
