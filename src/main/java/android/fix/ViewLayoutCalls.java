package android.fix;

import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;

public class ViewLayoutCalls {

    public static void updateViewLayout(WindowManager wm, View view, WindowManager.LayoutParams params) { wm.updateViewLayout(view, params); }
    public static int flag() { return -1; }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int seed() { return 0; }
}
