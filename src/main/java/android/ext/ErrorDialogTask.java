package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;

import android.app.AlertDialog;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.internal.AppUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils2;

/**
 * Builds and shows an alert dialog whose message is two resource strings around a slice decoded
 * from codes.
 */
class ErrorDialogTask implements Runnable {
    final ManagerThread owner;
    // Encoded text, decoded through AddressGate.decodeSlice
    private static final short[] codes = new short[]{1839, 1886, 1839, 1829};

    /**
     * Returns the shared array itself, or null when the guard is negative.
     */
    public static short[] getCodes() {
        return CharSeqGate.guard() >= 0 ? codes : null;
    }

    ErrorDialogTask(ManagerThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder(app.crypto.CompatHelper.decode(ApiBridge.getResource(2131165352)));
            short[] encoded = ErrorDialogTask.getCodes();
            // The key and both slice offsets each come from decodeInt followed by a fixed XOR, so
            // changing any one constant changes the decoded text.
            int key = IntXorHelper.decodeInt(ObjectBridge.value()) ^ 0x1aba90;
            String message = CompatHelper.decodeString(MenuHelper.append(MenuHelper.append(sb,
                    ArgPacker.packRange(AddressGate.decodeSlice(encoded, IntXorHelper.decodeInt(ByteArrayDecoder.firstOffset()) ^ 0x1ac564, IntXorHelper.decodeInt(ByteArrayDecoder.secondOffset()) ^ 0x1ab600, key))),
                    ApiBridge.getResource(2131165532)));
            AlertDialog dialog = BufferReverser.create(LibHelpers.dialogBuilder(
                    OverlayDialogCalls.setPositiveButton(CompatUtils2.prepare(ObfuscatedHelpers.makeTitle(IntXorHelper.context(), AppUtils.getString(2131165351)), message),
                            ApiBridge.getResource(2131165540),
                            new DialogClickListener2(this)),
                    ApiBridge.getResource(2131165341),
                    null));
            OverlayDialogCalls.show(dialog);
            WidgetCalls.show(dialog);
        } catch (Throwable e) {
            LibHelpers.report(e);
        }
    }

}
