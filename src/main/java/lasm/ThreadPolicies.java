package lasm;

import android.os.StrictMode;

public class ThreadPolicies {

    public static StrictMode.ThreadPolicy build(StrictMode.ThreadPolicy.Builder builder) { return builder.build(); }
}
