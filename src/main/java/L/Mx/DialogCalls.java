package L.Mx;

import android.app.AlertDialog;

public class DialogCalls {

    public static void show(AlertDialog d) { d.show(); }
}
