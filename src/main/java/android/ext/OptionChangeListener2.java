/*
 * Completes the option path started by ItemClickListener2. When the option changes, the listener
 * detaches itself, formats a text from the stored id and writes it into the same edit range the
 * list entry would have used. The edit steps match the parent's: select, replace on the Editable,
 * a fallback to setting the field text on IndexOutOfBoundsException, then refresh. The static
 * helpers cast their argument and return null or 0, or skip the call, when their check value fails
 * the comparison.
 */
package android.ext;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.AppHelpers;

import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.internal.SeedSource;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.text.Editable;

import lasm.ArgPacker;

import luaj.compiler.DrawViewCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.ObjectBridge;
import app.crypto.CallHelpers;
import app.crypto.CompatHelper;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

class OptionChangeListener2 implements Config.Option.OnChangedListener {
    private static final short[] DATA = {673, 676, 676, 726, 673, 725, 676, 725, 676, 677, 673, 726, 3127, 3125, 3127,
            3123, 3122, 3130, 3127, 3139, 3127, 3126, 3127, 3142};
    /**
     * The option this listener is attached to; its listener is cleared at the start of onChanged.
     */
    private final Config.Option option;
    /**
     * XORed with ApiGateway.mask() before it is formatted into the inserted text.
     */
    private final long id;
    private final EditText editText;
    private final int position;
    final ItemClickListener2 parent;
    private final int indent;
    private final Editable editable;

    @Override
    public void onChanged(final int newType) {
        // Detaching before the edit means later changes of the option do not repeat this
        // insertion.
        setListener(getOption(this), null);
        final byte[] bytes = {68, 20, 6};
        final short[] data = getData();
        final int key = 0x1ab892 ^ IntXorHelper.intOf(CompatUtils2.seed());
        // The format string comes from decoding bytes with a slice of DATA, and its single
        // argument is the masked id boxed through valueOf.
        final String text = ObjectWrappers.format(ObfuscatedHelpers.decode(bytes,
                ArgPacker.asString(CompatHelpers.slice(data, 0xdc00 ^ IntXorHelper.intOf(StringCipher.seed()),
                        0x1ab28d ^ IntXorHelper.intOf(CallHelpers.seed()), key)), false, false),
                new Object[]{ByteArrayWriter.valueOf(getId(this) ^ ApiGateway.mask())});

        try {
            // Same range and order of calls as the list-string path of ItemClickListener2, so both
            // paths edit the field alike.
            BufferReverser.select(getEditText(this), getPosition(this), getIndent(this));
            RuntimeHelper.replace(getEditable(this), getPosition(this), getIndent(this),
                    text
            );
        } catch (IndexOutOfBoundsException e) {
            final byte[] bytes1 = {32, 3, 89, 14, 3, 0, 70, 16, 85, 18, 10, 5, 5, 7, 16, 22, 3, 28, 18};
            final short[] data1 = getData();
            final int key1 = 0xd7e6 ^ IntXorHelper.intOf(ObjectBridge.seed());
            // The failure is logged, then the formatted text is set on the field directly so the
            // value still appears.
            ToastLogCalls.logError(
                    MenuCompatUtils.decode(
                            bytes1,
                            ArgPacker.asString(CallHelpers.slice(data1,
                                    0xdc31 ^ IntXorHelper.intOf(SeedSource.seed()),
                                    0x1ac1cb ^ IntXorHelper.intOf(DrawViewCalls.seed()), key1)),
                            false
                    ),
                    e
            );
            StringDecoder.setText(getEditText(this), text);
        }
        // Runs after either branch, as in ItemClickListener2.
        RuntimeHelper.refresh(getEditText(this));
    }
    
    /**
     * Receives the parent's field, Editable, range and row id as they were at click time, so the
     * later edit targets the place where the dialog was opened.
     */
    OptionChangeListener2(
            final ItemClickListener2 parent,
            final Config.Option option,
            final long id,
            final EditText editText,
            final int position,
            final int indent,
            final Editable editable
    ) {
        this.parent = parent;
        this.option = option;
        this.id = id;
        this.editText = editText;
        this.position = position;
        this.indent = indent;
        this.editable = editable;
    }

    public static Config.Option getOption(final Object obj) {
        return StringCipher.check() >= 0 ? ((OptionChangeListener2) obj).option : null;
    }

    public static long getId(final Object obj) {
        return ApiGateway.check() >= 0 ? ((OptionChangeListener2) obj).id : 0L;
    }

    public static EditText getEditText(final Object obj) {
        return AppHelpers.check() < 0 ? ((OptionChangeListener2) obj).editText : null;
    }

    public static int getPosition(final Object obj) {
        return ByteArrayWriter.check() <= 0 ? ((OptionChangeListener2) obj).position : 0;
    }

    public static int getIndent(final Object obj) {
        return FileGate.check() > 0 ? ((OptionChangeListener2) obj).indent : 0;
    }

    public static Editable getEditable(final Object obj) {
        return CompatHelper.check() <= 0 ? ((OptionChangeListener2) obj).editable : null;
    }

    public static short[] getData() {
        return StateGate.check() <= 0 ? DATA : null;
    }

    /**
     * Passing null as val detaches the listener; the call only happens when HandlerTools.check()
     * is negative.
     */
    public static void setListener(final Object obj, final Object val) {
        if (HandlerTools.check() < 0) {
            ((Config.Option) obj).setOnChangedListner(((Config.Option.OnChangedListener) val));
        }
    }
}
