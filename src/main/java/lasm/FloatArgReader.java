package lasm;

import luaj.Varargs;

public class FloatArgReader {

    public static float toFloat(Varargs args, int i) { return (float) args.checkdouble(i); }
}
