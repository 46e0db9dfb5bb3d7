package app.crypto;

import java.util.Arrays;

import luaj.Prototype;

public class LocalsHelper {

    public static String locVars(Prototype p) { return Arrays.toString(p.locvars); }
}
