package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;

import android.app.Activity;
import android.app.ResourceDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.fix.ByteArrayWriter;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.lib.ValueHelper;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.ScriptHelper;
import app.crypto.CompatUtils2;

/**
 * Click handler that builds an intent from decoded text and starts it from the stored activity.
 * Any failure is reported instead of being thrown.
 */
class CheckFloatingWindow$7 implements DialogInterface.OnClickListener {
    private static final short[] SHORT_TABLE = {1156, 1156, 1153, 1153, 1156, 1269, 1153, 1265, 1156, 1269, 1153, 1264, 817,
            823, 817, 821, 820, 820, 817, 838, 817, 823, 820, 839, 2429, 2429, 2424, 2431, 2424, 2425, 2424, 2315, 2424,
            2314, 2424, 2416};
    private final Activity parent;

    CheckFloatingWindow$7(Activity parent) {
        this.parent = parent;
    }

    // The key table is handed out only while the gate reports a negative state.
    public static short[] shortTable() {
        return LengthGate.state() < 0 ? SHORT_TABLE : null;
    }

    public static Activity getParent(Object o) {
        // Returns the stored activity only while the gate state is zero or above, and null
        // otherwise. The unchecked cast throws ClassCastException for any other type.
        return AccessGate.state() >= 0 ? ((CheckFloatingWindow$7) o).parent : null;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Decode the intent action, then the data prefix, and start the activity.
            byte[] actionBytes = {80, 8, 86, 20, 87, 13, 85, 72, 65, 3, 76, 16, 88, 8, 85, 21, 22, 5, 82, 18, 91, 9, 86, 74, 124,
                    39, 124, 39, 127, 33, 110, 41, 100, 35, 106, 40, 112, 63, 109, 54, 125, 54, 124, 47, 97, 53, 113,
                    43, 127};
            // Each decode step fetches the table again, so each one gets null whenever the gate
            // state is zero or above.
            short[] actionKeys = shortTable();
            int actionSeed = 0x1acdd8 ^ IntXorHelper.mask(CharSeqGate.seed());
            String action = CodecHelpers.decode(actionBytes,
                    ArgPacker.pack(CompatUtils.decodeShorts(actionKeys, 0xdc9f ^ IntXorHelper.mask(ApiGateway.seed()),
                    0x1ac9ca ^ IntXorHelper.mask(CanvasTableC.seed()), actionSeed)), 1485224820L);
            Intent intent = new Intent(action);
            byte[] dataBytes = {18, 3, 91, 8, 0, 82, 7, 88};
            short[] dataKeys = shortTable();
            int dataSeed = 0x1aa9db ^ IntXorHelper.mask(ScriptHelper.seed());
            String dataPrefix = ObfuscatedHelpers.decrypt(dataBytes,
                    ArgPacker.pack(ValueHelper.unmask(dataKeys,
                    0x1abe04 ^ IntXorHelper.mask(ObjectBridge.seed()),
                    0x1abde4 ^ IntXorHelper.mask(CharSeqGate.salt()), dataSeed)), true, true);
            // The data URI is the decoded prefix with the suffix string appended, in that order.
            ByteArrayWriter.setData(intent,
                    CompatUtils2.toUri(CompatHelper.stringOf(MenuHelper.append(new StringBuilder(dataPrefix),
                    StringDecoder.suffix()))));
            ByteArrayWriter.launch(getParent(this), intent, 0);
        } catch (Throwable e) {
            byte[] messageBytes = {34, 85, 80, 88, 92, 85, 68, 87, 88, 88, 85, 17, 13, 90, 77, 81, 87, 69};
            short[] messageKeys = shortTable();
            int messageSeed = 0x1aaef3 ^ IntXorHelper.mask(CompatUtils.seed());
            ResourceDecoder.report(TextDecoder.decode(messageBytes,
                    ArgPacker.pack(BufferReverser.decodeShorts(messageKeys,
                    0x1ac155 ^ IntXorHelper.mask(CompatHelpers.seed()),
                    0x1ab688 ^ IntXorHelper.mask(CompatUtils.salt()), messageSeed)), -4.0930602E08F), e);
        }
    }
}
