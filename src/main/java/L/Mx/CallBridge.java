package L.Mx;

import android.app.AlertDialog;
import android.ext.Alert;
import java.io.OutputStream;

public class CallBridge {

    public static String describe(OutputStream o) { return o.toString(); }
    public static void onDialogShown(AlertDialog d) { Alert.onShow(d); }
}
