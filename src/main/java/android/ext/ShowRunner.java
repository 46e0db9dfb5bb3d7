/*
 * OnShowListener that, on show, logs a message built from the wrapped Runnable's string form plus
 * text produced from ENCODED_TEXT and a local byte array. It then hands the Runnable to
 * PostHelper.post with a handler instead of calling it directly.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;

import android.content.DialogInterface;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import app.crypto.RuntimeHelper;

class ShowRunner implements DialogInterface.OnShowListener {
    private static final short[] ENCODED_TEXT = {1387, 1378, 1390, 1387, 1387, 1378, 1387, 1378, 1390, 1391, 1390, 1305};

    private final Runnable run;

    ShowRunner(Runnable run) {
        this.run = run;
    }

    public static short[] getEncodedText() {
        // ENCODED_TEXT is handed out only when IntToString.state() is negative; otherwise the
        // range call receives null.
        return IntToString.state() < 0 ? ENCODED_TEXT : null;
    }

    public static Runnable getRunnable(Object o) {
        // Returns run only when ApiGateway.state() is positive; a null reaches both the log
        // builder and PostHelper.post.
        return ApiGateway.state() > 0 ? ((ShowRunner) o).run : null;
    }

    @Override
    public void onShow(DialogInterface d) {
        StringBuilder builder = ByteArrayDecoder.append(new StringBuilder(), getRunnable(this));
        byte[] bs = {2, 67, 2, 1, 57};
        short[] ss = getEncodedText();
        int i = 0x1acc16 ^ IntXorHelper.intValue(CompatHelpers.seed());
        // 解密字符串后与 run 拼接输出
        ObfuscatedHelpers.log(CompatHelper.asString(MenuHelper.append(builder,
                MenuCompatUtils.decode(bs,
                ArgPacker.toText(RuntimeHelper.decodeRange(ss, 0x1ac549 ^ IntXorHelper.intValue(CompatCalls.seed()),
                0x1ac208 ^ IntXorHelper.intValue(DispatchHelpers.seed()), i)), true))));
        // Unlike DismissRunner, no delay is passed here, and getRunnable is fetched again rather
        // than reusing the earlier value.
        PostHelper.post(DispatchHelpers.getHandler(), getRunnable(this));
    }
}
