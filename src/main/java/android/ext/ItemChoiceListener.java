/*
 * Turns a keyed set of labels, optionally with indices, into a LabeledEntry array and lets the
 * user pick one. With exactly one label, the constructor hands itself to CodecHelpers.initDialog
 * with a null dialog and position 0. Otherwise it shows a dialog built from the current activity
 * and the message, with an ItemAdapter over the entries, and this object as the click handler. A
 * pick goes to onClick, which maps the row position to the entry's id, may record an event,
 * releases the dialog, and passes the id on to the wrapped listener.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.CallbackHelper;
import JaldeRel.ThreadHelper;
import JaldeRel.AppHelper;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.SocketGuard;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.fix.KeyedArray;
import android.internal.ActivityTracker;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.util.SparseIntArray;

import lasm.ArgPacker;

import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;
import app.crypto.RuntimeHelper;

// Lets the user pick one entry from a list dialog (picked at once when there is only one entry)
public class ItemChoiceListener implements OnClickListener {

    /**
     * Built once in the constructor and read by ItemAdapter for row text, so its order is the row
     * order.
     */
    final LabeledEntry[] entries;
    private final String title;
    private final OnClickListener listener;

    public ItemChoiceListener(KeyedArray<CharSequence> entries, String title, String message, OnClickListener listener) {
        this(entries, null, title, message, listener);
    }

    public ItemChoiceListener(KeyedArray<CharSequence> entries, SparseIntArray indices, String title, String message, OnClickListener listener) {
        // indices is null when the four-argument constructor is used.
        this.entries = CharSeqGate.toEntries(entries, indices);
        this.title = title;
        this.listener = listener;

        // The size is taken from the original keyed labels, not from the converted entries.
        if (StringDecoder.size(entries) == 1)
            CodecHelpers.initDialog(this, null, 0);
        else ByteArrayDecoder.showDialog(LibHelpers.toDialog(ScriptHelper.build(
                ObfuscatedHelpers.combine(CompatHelpers.wrapContext(ActivityTracker.currentActivity()), HandlerTools.toCharSequence(message)),
                new ItemAdapter(this, AppHelper.currentContext(), entriesOf(this)), this), ApiBridge.getString(2131165345), null));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is the row position. The wrapped listener receives the entry's id instead, so
            // ids need not match positions.
            int index = getIndex(entriesOf(this)[which]);
            byte[] mask = new byte[]{0x55};
            short[] codes = getCodes();
            // The seed, like the other two keys below, is a fixed constant XORed with a value
            // decoded from a helper.
            int seed = 0x1AC671 ^ IntXorHelper.decode(ApiCallHelper.getSeed());

            // Text decoded from CODES, the three derived keys and the one-byte mask is compared
            // with the title. An event with that title and the chosen id is recorded only when
            // they differ.
            if (!RuntimeHelper.isEqual(ObfuscatedHelpers.decodeText(mask, ArgPacker.pack(
                    AppHelper.decodeShorts(codes, 0xDC1F ^ IntXorHelper.decode(LuaSupport.getSalt()),
                            0x1AC22E ^ IntXorHelper.decode(CodecHelpers.getKey()), seed)), true, false), getTitle(this)))
                AppUtils.recordEvent(0L, getTitle(this), index);

            // A null dialog is skipped, so only a dialog that was passed in gets released.
            if (dialog != null)
                ObjectBridge.release(dialog);

            // Runs after the dialog is released. The listener gets the same dialog reference and
            // the entry id as its which value.
            SocketUtils.dispatchClick(getListener(this), dialog, index);
        } catch (NumberFormatException exc) {
            // Only NumberFormatException is caught here. It is reported through CallbackHelper,
            // and the wrapped listener is then not called.
            CallbackHelper.reportError(exc, null);
        }
    }

    /**
     * Input to the decode in onClick. Changing any value changes the text compared with the title.
     */
    private static final short[] CODES = new short[]{0x38D, 0x38C, 0x388, 0x38A, 0x38D, 0x3FD, 0x388, 0x381, 0x388, 0x38B, 0x388, 0x388};

    public static short[] getCodes() {
        // Returns CODES only when LuaHelpers.check() is zero or less, and null otherwise.
        return LuaHelpers.check() > 0 ? null : CODES;
    }

    public static OnClickListener getListener(Object object) {
        // Returns the wrapped listener only when ThreadHelper.check() is zero or less, and null
        // otherwise.
        return ThreadHelper.check() > 0 ? null : ((ItemChoiceListener) object).listener;
    }

    public static String getTitle(Object object) {
        // Returns the title only when LuaSupport.verifyState() is zero or more, and null
        // otherwise.
        return LuaSupport.verifyState() >= 0 ? ((ItemChoiceListener) object).title : null;
    }

    public static LabeledEntry[] entriesOf(Object object) {
        // Returns the entries only when SocketGuard.check() is zero or less, and null otherwise.
        return SocketGuard.check() > 0 ? null : ((ItemChoiceListener) object).entries;
    }

    public static int getIndex(Object object) {
        // Returns the entry's id only when ApiBridge.verify() is positive, and 0 otherwise.
        return ApiBridge.verify() > 0 ? ((LabeledEntry) object).id : 0;
    }


}
