/*
 * OnDismissListener that, on dismiss, logs a message built from the wrapped Runnable's string form
 * plus text produced from ENCODED_TEXT and a local byte array. It then schedules that Runnable on
 * a handler with a 5000 ms delay, so the Runnable does not run inside onDismiss itself.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ObfuscatedHelpers;

import android.content.DialogInterface;
import android.internal.AppUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import app.crypto.CallHelpers;
import app.crypto.GuardedCalls;

class DismissRunner implements DialogInterface.OnDismissListener {
    private static final short[] ENCODED_TEXT = {2235, 2237, 2235, 2233, 2238, 2238, 2235, 2231, 2238, 2235, 2238, 2253};

    private final Runnable run;

    DismissRunner(Runnable run) {
        this.run = run;
    }

    public static short[] getEncodedText() {
        return StateCheck.state() > 0 ? ENCODED_TEXT : null;
    }

    public static Runnable getRunnable(Object o) {
        // Returns run only when CallHelpers.state() is zero or above; a null here reaches both the
        // log builder and postDelayed.
        return CallHelpers.state() >= 0 ? ((DismissRunner) o).run : null;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(), getRunnable(this));
        byte[] bs = {88, 68, 12, 81, 104};
        short[] ss = getEncodedText();
        int i = 0x1aa7b0 ^ IntXorHelper.intValue(IntToString.seed());
        // 解密字符串后与 run 拼接输出
        ObfuscatedHelpers.log(CompatHelper.asString(MenuHelper.append(builder,
                GuardedCalls.decode(bs,
                ArgPacker.toText(ExtCalls.decodeRange(ss, 0x1ac1e3 ^ IntXorHelper.intValue(SocketUtils.seed()),
                0x1ac628 ^ IntXorHelper.intValue(AppUtils.seed()), i)), 1.564496729E09))));
        // With the 5000L delay, the runnable fires five seconds after dismissal; getRunnable is
        // called again here instead of reusing the earlier value.
        GuardedCalls.postDelayed(DispatchHelpers.getHandler(), getRunnable(this), 5000L);
    }
}
