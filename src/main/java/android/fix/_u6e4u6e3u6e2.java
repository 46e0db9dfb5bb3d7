package android.fix;

import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

public class _u6e4u6e3u6e2 {

    public static void _۟۟۟(WindowManager wm, View view, WindowManager.LayoutParams params) { wm.updateViewLayout(view, params); }
    public static int _۟ۡۢ() { return -1; }
    public static String _۟ۡۧ(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int _۟ۢۨ() { return 0; }
}
