/*
 * On a dialog click, builds text from the current ApiGateway object through ExtInfo and writes it
 * with ByteArrayWriter.write. If building the text throws, a fallback string decoded from a byte
 * array is written instead. Each decoded string takes a slice of the shared KEYS table, and
 * ArgPacker packs that slice into the decoder key.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.CompatHelper;

import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.compiler.DrawViewCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.GuardedCalls;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    private static final short[] KEYS = {2216, 2222, 2216, 2218, 2216, 2217, 2216, 2269, 2221, 2217, 2216, 2267, 1661,
            1657, 1656, 1660, 1656, 1551, 1661, 1660, 1656, 1660, 1661, 1652};

    /**
     * The table is handed out only while AppUtils.guard() is negative; otherwise null goes on to
     * the slice call.
     */
    public static short[] keys() {
        return AppUtils.guard() < 0 ? KEYS : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str;
        // Any Throwable from building the text is caught. A fixed decoded string is then written
        // instead, and the error goes with a second decoded message to ToastLogCalls.logError.
        try {
            str = ExtInfo.toText(ExtInfo.wrap(ApiGateway.current()));
        } catch (Throwable e) {
            byte[] bs = {82, 67, 75, 89, 17};
            short[] ss = keys();
            // Each slice argument is a fixed constant XORed with IntXorHelper.mix of a different
            // seed call, so the slice bounds are worked out at run time rather than fixed.
            int i1 = 0x1aa799 ^ IntXorHelper.mix(DrawViewCalls.seed());
            str = SocketHelper.decode(bs,
                    ArgPacker.pack(CompatHelper.slice(ss,
                    0x1ac9c8 ^ IntXorHelper.mix(LengthGate.seed()),
                    0x1aba4c ^ IntXorHelper.mix(MenuHelper.seed()), i1)), false, true);
            byte[] bs1 = {115, 3, 10, 85, 6, 84, 21, 5, 6, 77, 67, 86, 92, 14, 6, 74, 67, 84, 92, 16};
            short[] ss1 = keys();
            int i2 = 0x1ab0a8 ^ IntXorHelper.mix(DispatchHelpers.seed());
            ToastLogCalls.logError(ExtCodec.decode(bs1,
                    ArgPacker.pack(GuardedCalls.slice(ss1, 0xdcb2 ^ IntXorHelper.mix(AppHelperUtils.seed()),
                    0x1ac947 ^ IntXorHelper.mix(ExtValues.seed()), i2)), 1080461702L), e);
        }
        // Both paths assign str before this line, so the write always runs unless decoding or
        // logging in the catch block throws.
        ByteArrayWriter.write(str);
    }
}
