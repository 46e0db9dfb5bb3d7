package android.ext;

import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.BufferReverser;

import android.app.AlertDialog;
import android.app.ResourceDecoder;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import app.crypto.RuntimeHelper;

/**
 * Runnable that creates a dialog from the stored builder and shows it, reporting any failure.
 */
class CheckFloatingWindow$8 implements Runnable {
    private static final short[] SHORT_TABLE = {868, 867, 865, 869, 865, 784, 865, 873, 865, 870, 865, 865};
    private final AlertDialog.Builder builder;

    CheckFloatingWindow$8(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    // The key table is handed out only while the gate reports a negative state.
    public static short[] shortTable() {
        return MenuHelper.state() < 0 ? SHORT_TABLE : null;
    }

    public static AlertDialog.Builder getBuilder(Object o) {
        // The builder is returned only while the gate state is strictly positive. Zero or a
        // negative state yields null.
        return CompatHelper.state() > 0 ? ((CheckFloatingWindow$8) o).builder : null;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            AppUtils.show(BufferReverser.create(getBuilder(this)));
        } catch (Throwable e) {
            byte[] messageBytes = {37, 86, 91, 92, 80, 93, 67, 68, 90, 95, 66, 25, 5, 91, 93, 81, 65, 25, 7, 94, 83, 92, 90, 94};
            short[] messageKeys = shortTable();
            int messageSeed = 0x1abe92 ^ IntXorHelper.mask(CompatCalls.seed());
            ResourceDecoder.report(CodecHelpers.decode(messageBytes,
                    ArgPacker.pack(RuntimeHelper.decodeShorts(messageKeys,
                    0x1aae81 ^ IntXorHelper.mask(RuntimeHelper.seed()),
                    0x1ac146 ^ IntXorHelper.mask(ApiGateway.salt()), messageSeed)), 1906371523L), e);
        }
    }
}
