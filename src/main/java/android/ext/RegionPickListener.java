package android.ext;

import JaldeRel.DustGate;
import JaldeRel.TextUtil;
import JaldeRel.canvas.BuilderCalls;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.socket.SocketCounter;
import JaldeRel.socket.SocketFlag;
import JaldeRel.socket.SocketGate;
import JaldeRel.socket.SocketState;

import android.content.DialogInterface;
import android.fix.FixKeys;
import android.internal.ShortSlicer;
import android.lang.HashBridge;
import android.lang.LogBridge;
import android.menu.TextSetter;
import android.util.SparseIntArray;

import java.util.List;

import lasm.ArgPacker;

import luaj.compiler.SparseLookup;

import app.crypto.DialogTools;
import app.crypto.EditTools;
import app.crypto.FlowGuard;
import app.crypto.ListAccess;

/**
 * Puts an address from the region picked in a dialog into an edit text, then closes the dialog.
 */
class RegionPickListener implements DialogInterface.OnClickListener {
    private static final short[] ENCODED = {2123, 2121, 2123, 2126, 2123, 2108, 2123, 2107, 2126, 2111, 2126, 2106};
    final RegionList regionList;
    private final EditText editText;
    private final boolean useEnd;
    private final List regions;
    private final SparseIntArray positions;

    RegionPickListener(RegionList regionList, EditText editText, boolean useEnd, List regions, SparseIntArray positions) {
        this.regionList = regionList;
        this.editText = editText;
        this.useEnd = useEnd;
        this.regions = regions;
        this.positions = positions;
    }

    /**
     * Returns 0 rather than the end when FlowGuard.level() is negative.
     */
    public static long getRegionEnd(Object obj) {
        return FlowGuard.level() >= 0 ? ((RegionEntry) obj).end : 0L;
    }

    public static long getRegionStart(Object obj) {
        return SocketGate.state() < 0 ? ((RegionEntry) obj).start : 0L;
    }

    public static boolean isUseEnd(Object obj) {
        return DustGate.check() <= 0 ? ((RegionPickListener) obj).useEnd : false;
    }

    public static SparseIntArray getPositions(Object obj) {
        return SocketState.level() > 0 ? ((RegionPickListener) obj).positions : null;
    }

    public static short[] getEncoded() {
        return SocketFlag.value() < 0 ? ENCODED : null;
    }

    public static EditText getEditText(Object obj) {
        return FlowGuard.level() > 0 ? ((RegionPickListener) obj).editText : null;
    }

    public static List getRegions(Object obj) {
        return SocketCounter.count() >= 0 ? ((RegionPickListener) obj).regions : null;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The clicked position is mapped through positions to an index into regions, so dialog
        // order may differ from list order. The end is exclusive, hence the minus one: a region
        // from 0x1000 to 0x2000 writes 0x1FFF.
        try {
            // Writes the picked region's last address or its start address as hex
            TextSetter.setText(getEditText(this),
                    TextUtil.hex(isUseEnd(this)
                    ? getRegionEnd((RegionEntry) ListAccess.get(getRegions(this), SparseLookup.get(getPositions(this), which)))
                    - 1L
                    : getRegionStart((RegionEntry) ListAccess.get(getRegions(this), SparseLookup.get(getPositions(this), which))),
                    4));
            EditTools.refresh(getEditText(this));
        } catch (Throwable e) {
            // Any failure in the lookup or formatting is logged with the clicked position appended
            // instead of propagating.
            byte[] bs = {52, 6, 4, 15, 87, 90, 42, 10, 16, 18, 24, 82, 7, 10, 15, 3, 92, 20, 17, 10, 23, 14, 24};
            short[] ss = getEncoded();
            int mask = 0xd486 ^ HashBridge.hash(CanvasKeys.seed());
            String message = StringDecoder.decode(bs,
                    ArgPacker.convert(ShortSlicer.slice(ss,
                    0x1abe85 ^ HashBridge.hash(SocketGate.token()),
                    0x1ac5a6 ^ HashBridge.hash(FixKeys.seed()), mask)), 300959813L);
            LogBridge.log(TextUtil.text(BuilderCalls.append(new StringBuilder(message), which)), e);
        }
        // Runs after both outcomes, so the dialog closes even when the pick fails.
        DialogTools.dismiss(dialog);
    }
}
