package JaldeRel.socket;

import android.ext.Tools;

public class ActionNotifier {

    public static void notifyAction(int id) { Tools.showMessage(id); }
}
