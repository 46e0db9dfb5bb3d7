package luaj;

import android.ext.AddressItem;
import android.view.View;

public class _u6e4u6dfu6e1u6e6 {

    public static boolean _۟ۡۢۧ۠(View view, Runnable action, long delay) { return view.postDelayed(action, delay); }
    public static int _۟ۢۦ۟۟() { return 0; }
    public static int _۟ۥۣۨۨ() { return 0; }
    public static int _۟ۧۡۥۣ() { return 0; }
    public static int _ۢۦۢ۟() { return 0; }
    public static int _ۣ۟۠۟ۡ() { return 0; }
    public static int _ۨۤ۟ۦ() { return -1; }
    public static int ۦۨ۟ۨ(AddressItem item) { return item.mode; }
}
