/*
 * Runnable that dismisses one AlertDialog. Run fetches the dialog through getDialog and passes it
 * to dismiss, which calls Alert.dismissDialog only when ResourceDecoder.state() is zero or below.
 * Any Throwable from that path is caught and passed to ResourceDecoder.logError along with a
 * message built from ENCODED_TEXT, a local byte array and seed-derived ints.
 */
package android.ext;

import JaldeRel.canvas.ApiBridge;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import app.crypto.CompatHelper;

class DialogDismissTask implements Runnable {
    private static final short[] ENCODED_TEXT = {2231, 2231, 2231, 2226, 2231, 2238, 2231, 2242, 2231, 2225, 2231, 2244};

    private final AlertDialog dialog;

    DialogDismissTask(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static void dismiss(Object o) {
        if (ResourceDecoder.state() <= 0) {
            Alert.dismissDialog((AlertDialog) o);
        }
    }

    public static AlertDialog getDialog(Object o) {
        return HandlerTools.state() < 0 ? ((DialogDismissTask) o).dialog : null;
    }

    public static short[] getEncodedText() {
        // ENCODED_TEXT is handed out only when ArgPacker.state() is positive; otherwise the catch
        // block works with null.
        return ArgPacker.state() > 0 ? ENCODED_TEXT : null;
    }

    @Override
    public void run() {
        try {
            dismiss(getDialog(this));
        } catch (Throwable t) {
            byte[] bs = {119, 87, 88, 90, 81, 81, 17, 69, 89, 89, 67, 21, 85, 95, 80, 90, 91, 82, 17, 89, 95, 22, 71,
                    80, 67, 64, 88, 85, 81};
            short[] ss = getEncodedText();
            int i = 0x1ab2c0 ^ IntXorHelper.intValue(KeySource.seed());
            // 解密错误信息并连同异常一起记录
            ResourceDecoder.logError(MenuCompatUtils.decode(bs,
                    ArgPacker.toText(AppHelperC.decodeRange(ss,
                    0x1aab01 ^ IntXorHelper.intValue(CompatHelper.seed()),
                    0x1aa731 ^ IntXorHelper.intValue(ApiBridge.seed()), i)), false), t);
        }
    }
}
