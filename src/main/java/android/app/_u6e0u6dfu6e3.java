package android.app;

import android.ext.Main;
import android.view.WindowManager;
import java.util.Arrays;

public class _u6e0u6dfu6e3 {

    public static void _۟۠ۢ() { Main.exit(); }
    public static int _۟ۡۨ() { return 0; }
    public static int _۟ۤ() { return 0; }
    public static int _۟ۤۢ() { return 0; }
    public static String _۟ۤۤ(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int _۟ۥ۟() { return 0; }
    public static int[] _۟ۥۨ(int[] code, int pc, int instruction) { if (pc >= code.length) code = Arrays.copyOf(code, code.length * 2); code[pc] = instruction; return code; }
    public static int _ۣ۟۠() { return 1; }
    public static int _ۣ۟۠(WindowManager.LayoutParams params) { return params.flags; }
    public static String _ۣۣ۟() { return ""; }
}
