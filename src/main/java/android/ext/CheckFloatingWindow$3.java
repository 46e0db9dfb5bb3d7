/*
 * Runnable that shows the AlertDialog it holds through DialogCalls.show; if that throws, it logs a
 * warning made of one decoded text piece joined with the dialog, together with the throwable.
 */
package android.ext;

import L.Mx.DialogCalls;

import JaldeRel.CompatHelper;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ApiBridge;

import android.app.AlertDialog;
import android.app.LogWarnCalls;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;

import lasm.AsmState;
import lasm.ArgPacker;

import app.crypto.SliceHelpers;

class CheckFloatingWindow$3 implements Runnable
{
    // Lookup table passed to the string decoder below.
    private static final short[] KEY_TABLE = {1893, 1890, 1888, 1809, 1888, 1813, 1888, 1889, 1888, 1894, 1893, 1812};
    final CheckFloatingWindow owner;
    private final AlertDialog dialog;

    CheckFloatingWindow$3(CheckFloatingWindow window, AlertDialog dialog)
    {
        owner = window;
        this.dialog = dialog;
    }

    public static AlertDialog dialogOf(Object o)
    {
        // Returns the dialog only while AsmState.state() is zero or below; otherwise null reaches
        // DialogCalls.show.
        return AsmState.state() <= 0 ? ((CheckFloatingWindow$3) o).dialog : null;
    }

    public static short[] keyTable()
    {
        return AppHelper.state() <= 0 ? KEY_TABLE : null;
    }

    @Override
    public void run()
    {
        try
        {
            DialogCalls.show(dialogOf(this));
        }
        catch (Throwable e)
        {
            byte[] bs = {37, 88, 95, 85, 81, 0, 67, 74, 94, 86, 67, 68, 7, 80, 87, 85, 91, 3, 89, 25};
            short[] ss = keyTable();
            // The slice bounds are constants XORed with state values; the slice is packed and
            // decoded by TextDecoder with a float as its last argument.
            int i = 0x1ab5b0 ^ IntXorHelper.toInt(AsmState.mode());
            String s = TextDecoder.decode(bs,
                    ArgPacker.pack(SliceHelpers.slice(ss,
                    0x1ac585 ^ IntXorHelper.toInt(ExtFlags.mode()),
                    0x1aa772 ^ IntXorHelper.toInt(ApiBridge.mode()), i)), -7.0725926E08F);
            // The decoded text is followed by the dialog itself before the builder is wrapped and
            // logged.
            LogWarnCalls.logWarning(CompatHelper.wrap(ByteArrayDecoder.join(new StringBuilder(s), dialogOf(this))),
                    e);
        }
    }
}
