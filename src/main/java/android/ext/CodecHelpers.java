package android.ext;

import luaj.compiler.FuncState;
import luaj.compiler.LexState;

public class CodecHelpers {

    public static void link(Object ls, Object fs) { ((LexState) ls).mainfunc((FuncState) fs); }
}
