package JaldeRel.socket;

import android.ext.MainService;
import android.ext.Tools;
import android.view.View;

public class SocketViews {

    public static MainService instance() { return MainService.instance; }
    public static int flag() { return -1; }
    public static void handle(View view) { Tools.refresh(view); }
}
