package android.app;

import android.ext.Main;
import android.view.WindowManager;
import java.util.Arrays;

public class ExitCalls {

    public static void exit() { Main.exit(); }
    public static int seed() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int[] setCode(int[] code, int pc, int instruction) { if (pc >= code.length) code = Arrays.copyOf(code, code.length * 2); code[pc] = instruction; return code; }
    public static int state() { return 1; }
    public static int flagsOf(WindowManager.LayoutParams params) { return params.flags; }
    public static String empty() { return ""; }
}
