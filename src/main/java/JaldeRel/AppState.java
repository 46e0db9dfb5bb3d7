package JaldeRel;

import android.content.Context;
import android.ext.Tools;

public class AppState {

    public static Context getContext() { return Tools.getContext(); }
    public static int seed() { return 0; }
}
