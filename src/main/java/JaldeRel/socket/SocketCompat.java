package JaldeRel.socket;

import android.content.Context;
import android.ext.AppEntry2;
import android.view.View;

import luaj.compiler.InstructionEmitter;

public class SocketCompat {

    public static StringBuilder appendChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static boolean hasFlag(AppEntry2 entry) { return entry.mainProcess; }
    public static Context contextOf(View view) { return view.getContext(); }
    public static Integer wrap(int value) { return Integer.valueOf(value); }
    public static int emitAsBx(InstructionEmitter scope, int op, int a, int sbx) { return scope.codeAsBx(op, a, sbx); }
    public static int getSeed() { return 0; }
    public static int state() { return -1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keyBase() { return 0; }
    public static int probe() { return -1; }
    public static int seed() { return 0; }
    public static int gate() { return -1; }
    public static int nonPosProbe() { return -1; }
}
