package luaj.compiler;

import JaldeRel.FloatingOverlay;
import JaldeRel.OverlayHideTask;
import JaldeRel.OverlayUpdateViewTask;
import android.widget.TextView;

import javax.crypto.Cipher;

public class u6e5u6e1u6e6 {

    public static int _۟۟(TextView view) { return view.getSelectionEnd(); }
    public static FloatingOverlay _۟۟ۥ(OverlayUpdateViewTask task) { return task.overlay; }
    public static FloatingOverlay _۟۠ۧ(OverlayHideTask task) { return task.overlay; }
    public static int _۟ۡۡ() { return -1; }
    public static byte[] _۟ۢ۠(Cipher cipher, byte[] input) { return cipher.update(input); }
    public static int _۟ۢۥ() { return 0; }
    public static int _ۣ۟ۨ() { return 0; }
}
