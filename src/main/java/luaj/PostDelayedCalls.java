package luaj;

import android.ext.AddressItem;
import android.view.View;

public class PostDelayedCalls {

    public static boolean postDelayed(View view, Runnable action, long delay) { return view.postDelayed(action, delay); }
    public static int seed() { return 0; }
    public static int flag() { return -1; }
    public static int modeOf(AddressItem item) { return item.mode; }
}
