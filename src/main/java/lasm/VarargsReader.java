package lasm;

import luaj.Varargs;

public class VarargsReader {

    public static boolean valueAt(Varargs args, int i) { return args.checkboolean(i); }
}
