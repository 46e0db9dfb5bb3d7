package L.Mx;

import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    public static boolean hideSoftInput(InputMethodManager m, IBinder token, int flags) { return m.hideSoftInputFromWindow(token, flags); }
}
