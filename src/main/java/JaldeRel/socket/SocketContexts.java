package JaldeRel.socket;

import android.content.Context;
import android.view.View;

public class SocketContexts {

    public static Context contextOf(View view) { return view.getContext(); }
    public static int flag() { return -1; }
}
