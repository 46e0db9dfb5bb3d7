/*
 * Applies a choice from a list dialog to an edit field. The string at the clicked index is passed
 * with position and indent to a select call on the field and a replace call on its Editable, then
 * the field is refreshed. A null entry sends the choice through a Config.Option instead: an
 * OptionChangeListener2 carrying the same field, range and rowId is attached to the option, the
 * option is shown, and that listener completes the edit later. An IndexOutOfBoundsException during
 * replacement falls back to setting the field text, and any other failure is logged with the
 * clicked index.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.AppHelpers;

import android.app.LogWarnCalls;
import android.content.DialogInterface;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuHelper;
import android.text.Editable;

import java.util.ArrayList;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.RuntimeHelper;

class ItemClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Table that both error paths slice, with seed-derived bounds, and pass to a decode call
     * together with a byte array to build their log text; getData hands it out.
     */
    private static final short[] DATA = {414, 406, 414, 412, 414, 491, 414, 495, 414, 410, 411, 492, 1632, 1633, 1632,
            1632, 1632, 1641, 1632, 1554, 1632, 1633, 1632, 1554};
    /**
     * Entries shown in the dialog, indexed by which; a null entry selects the option path.
     */
    private final ArrayList list;
    private final EditText editText;
    /**
     * position and indent are the range bounds given to select and replace, here and in
     * OptionChangeListener2.
     */
    private final int position;
    final HexConverter converter;
    private final int indent;
    private final Editable editable;
    /**
     * Passed on to OptionChangeListener2, which formats it into the text it inserts.
     */
    private final long rowId;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        try {
            // Indexes outside the list, including the negative values Android uses for dialog
            // buttons, skip the edit but still reach the refresh below.
            if ((which >= 0) && (which < LogWarnCalls.size(getList(this)))) {
                final String string = (String) WindowCalls.get(getList(this), which);
                if (string == null) {
                    // no text for this entry: the value is chosen through the option instead
                    final Config.Option option = ByteArrayDecoder.getOption(2131427515);
                    final OptionChangeListener2 l = new OptionChangeListener2(
                            this,

                            option,

                            getRowId(this),

                            getEditText(this),

                            getPosition(this),

                            getIndent(this),

                            getEditable(this)
                    );
                    // The listener is attached before the option is shown so that the option's
                    // change callback reaches it; the listener detaches itself when it runs.
                    setListener(option, l);
                    ToastLogCalls.show(option);
                } else {
                    try {
                        // select runs on the field before the Editable is changed; an
                        // IndexOutOfBoundsException from either call, such as a range lying past
                        // the end of the text, goes to the fallback below.
                        BufferReverser.select(getEditText(this), getPosition(this), getIndent(this));

                        RuntimeHelper.replace(
                                getEditable(this),

                                getPosition(this),

                                getIndent(this),

                                string
                        );
                    } catch (IndexOutOfBoundsException e) {
                        final byte[] bytes = {127, 80, 95, 94, 83, 6, 25, 67, 83, 66, 90, 3, 90, 84, 22, 70, 83, 26,
                                77};
                        final short[] data = getData();
                        final int key = 0x1ac44e ^ IntXorHelper.intOf(BufferReverser.seed());
                        // The error is logged and then the field's text is set to the chosen
                        // string directly, so the choice is still applied.
                        ToastLogCalls.logError(StringCipher.decode(bytes,
                                ArgPacker.asString(ScrollViewCalls.slice(data,
                                        0x1ab2a6 ^ IntXorHelper.intOf(SocketHelper.seed()),
                                        0x1ac20d ^ IntXorHelper.intOf(CharSeqGate.seed()), key)), -684037730L), e);
                        StringDecoder.setText(getEditText(this), string);
                    }
                }
            }
            // Runs on every path that did not throw, including an index out of range and the
            // option path.
            RuntimeHelper.refresh(getEditText(this));
        } catch (Throwable e) {
            final byte[] bytes = {120, 86, 73, 112, 92, 92, 70, 86, 67, 71, 86, 64, 16, 85, 80, 90, 95, 87, 84, 19, 70,
                    90, 71, 90, 16};
            final short[] data = getData();
            final int key = 0x1ab094 ^ IntXorHelper.intOf(AppUtils.seed());
            final String message = ObfuscatedHelpers.decode(bytes,
                    ArgPacker.asString(ApiBridge.slice(data,
                            0x1ac1c6 ^ IntXorHelper.intOf(StringDecoder3.seed()),
                            0x1abda0 ^ IntXorHelper.intOf(AppHelpers.seed()), key)), false, false);
            ByteArrayDecoder.logError(CompatHelper.stringOf(IntToString.append(new StringBuilder(message), which)), e);
        }
    }
    
    ItemClickListener2(
            final HexConverter converter, 
            final ArrayList list,
            final EditText editText,
            final int position, 
            final int indent,
            final Editable editable,
            final long rowId
    ) {
        this.converter = converter;
        this.list = list;
        this.editText = editText;
        this.position = position;
        this.indent = indent;
        this.editable = editable;
        this.rowId = rowId;
    }

    /**
     * Attaches val as the option's change listener only when CompatHelpers.check() is positive.
     */
    public static void setListener(final Object obj, final Object val) {
        if (CompatHelpers.check() > 0) {
            ((Config.Option) obj).setOnChangedListner(((Config.Option.OnChangedListener) val));
        }
    }

    public static short[] getData() {
        return CompatCalls.check() >= 0 ? DATA : null;
    }

    /**
     * Each getter casts obj and returns the field only when its check value passes the comparison,
     * otherwise null or 0; onClick always passes this.
     */
    public static ArrayList getList(final Object obj) {
        return IntXorHelper.check() < 0 ? ((ItemClickListener2) obj).list : null;
    }

    public static EditText getEditText(final Object obj) {
        return FileGate.check() >= 0 ? ((ItemClickListener2) obj).editText : null;
    }

    public static int getPosition(final Object obj) {
        return StateFlags.check() <= 0 ? ((ItemClickListener2) obj).position : 0;
    }

    public static int getIndent(final Object obj) {
        return CanvasTableC.check() > 0 ? ((ItemClickListener2) obj).indent : 0;
    }

    public static Editable getEditable(final Object obj) {
        return MenuHelper.check() < 0 ? ((ItemClickListener2) obj).editable : null;
    }

    public static long getRowId(final Object obj) {
        return StringDecoder.check() <= 0 ? ((ItemClickListener2) obj).rowId : 0L;
    }
}
