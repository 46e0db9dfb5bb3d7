package luaj.compiler;

import JaldeRel.FloatingOverlay;
import JaldeRel.OverlayHideTask;
import JaldeRel.OverlayUpdateViewTask;
import android.widget.TextView;

import javax.crypto.Cipher;

public class CipherUpdateCalls {

    public static int getSelectionEnd(TextView view) { return view.getSelectionEnd(); }
    public static FloatingOverlay overlayOf(OverlayUpdateViewTask task) { return task.overlay; }
    public static FloatingOverlay overlayOf(OverlayHideTask task) { return task.overlay; }
    public static int flag() { return -1; }
    public static byte[] update(Cipher cipher, byte[] input) { return cipher.update(input); }
    public static int seed() { return 0; }
}
