/*
 * On a click, shows a decoded message followed by the stored index and records in Main.doRestart
 * whether a restart is wanted. It then calls ExitCalls.exit. The one-argument constructor
 * delegates to the two-argument one with restart false.
 */
package android.ext;

import JaldeRel.StringHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketHelper;

import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.content.DialogInterface;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;

public class RestartClickListener implements DialogInterface.OnClickListener {
    private static final short[] KEYS = {2043, 2042, 2046, 2041, 2046, 1933, 2043, 1931, 2046, 2041, 2046, 1930};

    private final int index;
    /**
     * Both constructors end in the two-argument one, which always overwrites this false
     * initializer.
     */
    private boolean restart = false;

    public RestartClickListener(int index) {
        this(index, false);
    }

    public RestartClickListener(int index, boolean restart) {
        this.index = index;
        this.restart = restart;
    }

    public static short[] keys() {
        // Gives the table while ByteArrayDecoder.guard() is not negative, else null, which the
        // slice call then receives.
        return ByteArrayDecoder.guard() >= 0 ? KEYS : null;
    }

    /**
     * index is returned only while WidgetCalls.flag() is negative; otherwise 0 is appended.
     */
    public static int indexOf(Object o) {
        return WidgetCalls.flag() < 0 ? ((RestartClickListener) o).index : 0;
    }

    /**
     * Reads false unless WindowCalls.level() is at most zero.
     */
    public static boolean restartOf(Object o) {
        return WindowCalls.level() <= 0 ? ((RestartClickListener) o).restart : false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        byte[] bs = {32, 76, 93, 18, 121, 93, 22, 64, 81, 8, 80, 70, 69, 87, 85, 10, 89, 81, 1, 14, 20};
        short[] ss = keys();
        // The decoded message depends on three seed calls, each mixed and XORed with its own
        // constant to form the slice arguments.
        int i1 = 0x1ac2a2 ^ IntXorHelper.mix(ExtCodec.seed());
        String str = ExtCodec.decode(bs,
                ArgPacker.pack(AppHelper.slice(ss, 0xdbe1 ^ IntXorHelper.mix(ExtCounters.seed()),
                0x1aabb7 ^ IntXorHelper.mix(ExtInfo.seed()), i1)), 1481276610L);
        // The index goes after the decoded text, so index 5 shows that text followed by 5.
        SocketHelper.showText(StringHelper.toStr(IntToString.append(new StringBuilder(str), indexOf(this))));
        // Main.doRestart is set before ExitCalls.exit() runs, so that call already sees 1 for
        // a restart and 0 otherwise.
        Main.doRestart = restartOf(this) ? 1 : 0;
        ExitCalls.exit();
    }
}
