/*
 * A TextView used as a test button reports each input event it sees and then passes the event on
 * unchanged. For every dispatch or handler override, the label text is built in the same way. A
 * prefix is decoded from a byte array using a slice of the shared key table, the button's name is
 * appended, and then a two-byte suffix decoded the same way is appended. The result is combined
 * with the event and handed to ByteArrayDecoder.checkOrThrow together with a new RuntimeException.
 * The constructor stores its arguments and then applies the color, text and touch listener through
 * static helpers, each guarded by a level check from another class. Because the button is its own
 * touch listener, one touch is seen by dispatchTouchEvent, onTouch and onTouchEvent in turn.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.KeySource;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.AppHelpers;

import android.app.ProxyHelper;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.Context;
import android.fix.TextView;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import lasm.AsmSupport;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.compiler.CompilerState;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;
import app.crypto.ValueHelper;

// Each event handler decodes a label, appends the button name and the event, and reports it
// together with a new RuntimeException before passing the event on.
class CheckFloatingWindow$TestButton extends TextView implements View.OnTouchListener{

    // Table the encoded labels are decoded with.
    private static final short[] KEY_TABLE = {2770, 2778, 2775, 2775, 2770, 2721, 2770, 2778, 2770, 2768, 2770, 2720,
            376, 378, 381, 382, 381, 265, 376, 270, 376, 381, 376, 265, 2548, 2550, 2548, 2544, 2548, 2434, 2545, 2553,
            2545, 2432, 2545, 2439, 346, 351, 346, 346, 346, 297, 346, 299, 346, 347, 346, 338, 1108, 1106, 1105, 1109,
            1105, 1056, 1108, 1108, 1105, 1107, 1108, 1117, 1591, 1588, 1586, 1590, 1591, 1601, 1586, 1604, 1586, 1587,
            1591, 1601, 406, 404, 406, 401, 406, 484, 406, 483, 403, 405, 403, 485, 1203, 1202, 1206, 1223, 1206, 1216,
            1206, 1207, 1206, 1205, 1203, 1214, 626, 631, 626, 626, 626, 513, 626, 519, 626, 627, 631, 518, 1105, 1107,
            1105, 1106, 1108, 1058, 1105, 1104, 1105, 1104, 1105, 1056, 2714, 2718, 2714, 2715, 2714, 2792, 2714, 2793,
            2719, 2714, 2719, 2792, 2372, 2370, 2369, 2372, 2372, 2381, 2372, 2359, 2369, 2368, 2369, 2354, 361, 367,
            361, 367, 361, 284, 361, 282, 361, 283, 361, 284, 560, 565, 565, 562, 565, 577, 560, 581, 560, 560, 560,
            579, 1888, 1893, 1888, 1895, 1893, 1809, 1893, 1815, 1893, 1812, 1888, 1815, 1025, 1027, 1028, 1142, 1028,
            1037, 1025, 1037, 1025, 1027, 1028, 1029, 1619, 1618, 1622, 1621, 1619, 1569, 1622, 1575, 1619, 1623, 1622,
            1573, 1958, 1959, 1958, 1955, 1955, 2004, 1958, 2005, 1955, 1953, 1958, 2000};

    /**
     * Set once by the constructor; nothing shown here reads it again.
     */
    int type;
    /**
     * Set once by the constructor; like type, it is not read in the shown handlers.
     */
    int flags;
    /**
     * Label shown on the button and appended to every report through nameOf.
     */
    String name;

    /**
     * The fields are assigned before the helpers run, so applyText already sees the final name.
     * Each helper may skip its step when its guard fails, which can leave the button with the
     * default color, no text or no touch listener.
     */
    public CheckFloatingWindow$TestButton(Context context, String name, int type, int flags) {
        super(context);
        this.name = name;
        this.type = type;
        this.flags = flags;
        // The color comes from AppHelper.color with all three components at 255; it is applied
        // only if applyTextColor's guard passes.
        applyTextColor(this, AppHelper.color(255, 255, 255));
        // applyText casts its second argument to CharSequence, so the String name passes straight
        // to setText.
        applyText(this, name);
        // The button registers itself as listener, which is why this class implements
        // View.OnTouchListener and why onTouch below receives this view's own touches.
        applyTouchListener(this, this);
    }

    public static void applyTextColor(Object button, int color) {
        // The color is applied only while CompatUtils2.state() is positive; otherwise the view
        // keeps its default text color. The argument must be a CheckFloatingWindow$TestButton or
        // the cast throws ClassCastException.
        if (CompatUtils2.state() > 0) {
            ((CheckFloatingWindow$TestButton) button).setTextColor(color);
        }
    }

    /**
     * Every handler calls this twice, once for the prefix and once for the suffix. It hands out
     * the shared static array itself when AppHelpers.level() is zero or negative, and null
     * otherwise; what the slice helpers then do with null is decided outside this class.
     */
    public static short[] keyTable() {
        return AppHelpers.level() <= 0 ? KEY_TABLE : null;
    }

    /**
     * Same pattern as applyTextColor, but the guard is LibHelpers.level() >= 0, so a level of
     * exactly zero still installs the listener. Both arguments are cast, so passing anything other
     * than this button type and an OnTouchListener throws ClassCastException.
     */
    public static void applyTouchListener(Object button, Object listener) {
        if (LibHelpers.level() >= 0) {
            ((CheckFloatingWindow$TestButton) button).setOnTouchListener((View.OnTouchListener) listener);
        }
    }

    /**
     * Guarded by CompatHelpers.level() >= 0. The text must be a CharSequence, or the cast fails
     * before setText runs.
     */
    public static void applyText(Object button, Object text) {
        if (CompatHelpers.level() >= 0) {
            ((CheckFloatingWindow$TestButton) button).setText((CharSequence) text);
        }
    }

    /**
     * Runs for generic events delivered to the focused view. The report is built first, and only
     * then is the event given to the superclass, so a throw from checkOrThrow would stop normal
     * dispatch for this event.
     */
    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent motionEvent) {
        byte[] encoded = {109, 3, 71, 68, 114, 71, 77, 18, 91, 94, 10, 18, 93, 15, 71, 64, 81, 70, 90, 14, 115, 85, 94, 87,
                75, 15, 87, 118, 95, 81, 76, 21, 81, 84, 117, 68, 92, 8, 64, 16, 86, 93, 75, 70};
        // A fresh reference is taken for each decode rather than stored in a field, so every use
        // goes through keyTable's level check again.
        short[] table = keyTable();
        // The key is a constant XORed with a runtime seed, so its value is not fixed by this
        // source; the slice bounds below are derived the same way.
        int key = 0x1aa407 ^ IntXorHelper.toInt(BufferReverser.seed());
        // The slice taken from the key table is packed and passed with a constant to this decoder;
        // the three values passed to slice are start, end and key, in that order.
        String prefix = CodecHelpers.decodeText(encoded,
                ArgPacker.pack(AppHelperC.slice(table,
                0x1abe83 ^ IntXorHelper.toInt(CompatUtils.seed()),
                0x1aab0c ^ IntXorHelper.toInt(HandlerTools.seed()), key)), 729753045L);
        // nameOf returns null when ByteArrayDecoder.key() is not positive, so the appended name
        // depends on that state as well.
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {9, 69};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1ac4e2 ^ IntXorHelper.toInt(ByteArrayWriter.seed());
        // The call nests from the inside out: decode the two-byte suffix, append it to the
        // builder, attach the event, wrap the result, then check it. The RuntimeException is
        // constructed here, so its stack trace records this handler's call path.
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                ObfuscatedHelpers.decodeFlagged(suffixEncoded,
                ArgPacker.pack(CompatUtils.slice(suffixTable,
                0x1abaa8 ^ IntXorHelper.toInt(FileGate.seed()),
                0x1aab32 ^ IntXorHelper.toInt(ArgPacker.seed()), suffixKey)), true, true)), motionEvent)),
                new RuntimeException());
        // The superclass result is returned as is, so this override never changes whether the
        // event counts as handled.
        return super.dispatchGenericFocusedEvent(motionEvent);
    }

    /**
     * Follows the same prefix, name, suffix and report sequence as dispatchGenericFocusedEvent.
     * The two decode steps use different decoder helpers and constants, so each handler's label
     * bytes only make sense with their own decoder and slice.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        byte[] encoded = {50, 7, 23, 68, 122, 67, 18, 22, 11, 94, 2, 22, 2, 11, 23, 64, 89, 66, 5, 10, 35, 85, 86, 83, 20,
                11, 7, 125, 87, 66, 15, 13, 10, 117, 78, 83, 8, 22, 68, 86, 87, 68, 70};
        short[] table = keyTable();
        int key = 0x1acca8 ^ IntXorHelper.toInt(ResourceDecoder.seed());
        String prefix = ObfuscatedHelpers.decodeFlagged(encoded,
                ArgPacker.pack(SliceHelper.slice(table, 0x1ac5bc ^ IntXorHelper.toInt(ExtValues.seed()),
                0xdc8d ^ IntXorHelper.toInt(LuaSupport.seed()), key)), true, false);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {14, 19};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1ab880 ^ IntXorHelper.toInt(ArgPacker.salt());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CodecHelpers.decodeText(suffixEncoded,
                ArgPacker.pack(CallHelpers.slice(suffixTable,
                0x1ab706 ^ IntXorHelper.toInt(CompatHelpers.seed()),
                0x6ed ^ IntXorHelper.toInt(AppHelpers.seed()), suffixKey)), 1034406198L)), motionEvent)),
                new RuntimeException());
        // Dispatch continues normally after the report.
        return super.dispatchGenericMotionEvent(motionEvent);
    }

    /**
     * Same sequence for pointer events. The prefix decoder here takes an int constant, and the
     * suffix decoder takes a float constant.
     */
    @Override
    protected boolean dispatchGenericPointerEvent(MotionEvent motionEvent) {
        byte[] encoded = {99, 7, 22, 76, 39, 69, 67, 22, 10, 86, 95, 16, 83, 11, 22, 72, 4, 68, 84, 10, 34, 93, 11, 85, 69,
                11, 6, 104, 10, 89, 89, 22, 0, 74, 32, 70, 82, 12, 17, 24, 3, 95, 69, 66};
        short[] table = keyTable();
        int key = 0x1ab6a6 ^ IntXorHelper.toInt(CompatHelper.seed());
        String prefix = ByteArrayDecoder.decodeString(encoded,
                ArgPacker.pack(SliceHelper.extract(table, 0x1ac9f9 ^ IntXorHelper.toInt(ByteArrayWriter.salt()),
                0x1aba0b ^ IntXorHelper.toInt(ApiCallHelper.seed()), key)), 19287);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {8, 66};
        short[] suffixTable = keyTable();
        int suffixKey = 0xdabe ^ IntXorHelper.toInt(AppUtils.seed());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CompatBridge.decodeString(suffixEncoded,
                ArgPacker.pack(LuaHelpers.slice(suffixTable,
                0x1abe3d ^ IntXorHelper.toInt(AppHelpers.salt()),
                0x1aba53 ^ IntXorHelper.toInt(LuaSupport.salt()), suffixKey)), -1.8045656E09F)), motionEvent)),
                new RuntimeException());
        // Returns whatever the superclass decides for the pointer event.
        return super.dispatchGenericPointerEvent(motionEvent);
    }

    /**
     * Key events follow the same sequence, but a KeyEvent rather than a MotionEvent is attached to
     * the report.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        byte[] encoded = {103, 81, 64, 66, 35, 16, 71, 64, 92, 88, 91, 69, 87, 93, 64, 70, 0, 17, 80, 92, 120, 83, 24, 32,
                69, 81, 93, 66, 65, 3, 92, 70, 19};
        short[] table = keyTable();
        int key = 0x1abb8f ^ IntXorHelper.toInt(CompilerUtils.seed());
        String prefix = CompatBridge.decodeString(encoded,
                ArgPacker.pack(MenuHelper.slice(table,
                0x1ac66e ^ IntXorHelper.toInt(CompatHelpers.salt()),
                0x1aab50 ^ IntXorHelper.toInt(LengthGate.seed()), key)), -6.2657446E08F);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {95, 25};
        short[] suffixTable = keyTable();
        int suffixKey = 0xd883 ^ IntXorHelper.toInt(ExtValues.salt());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                MenuCompatUtils.decodeFlag(suffixEncoded,
                ArgPacker.pack(CallHelpers.slice(suffixTable, 0x1ac9f6 ^ IntXorHelper.toInt(ProxyHelper.seed()),
                0x1aaaee ^ IntXorHelper.toInt(ByteArrayWriter.mask()), suffixKey)), false)), keyEvent)),
                new RuntimeException());
        // The report happens before the superclass sees the key, so logging never swallows a key
        // press.
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Reporting here happens before the superclass dispatch. The superclass then calls onTouch
     * (while the view is enabled) and, because onTouch returns false, calls onTouchEvent, so each
     * touch produces three reports.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        byte[] encoded = {96, 86, 71, 66, 113, 17, 64, 71, 91, 88, 9, 68, 80, 90, 71, 70, 82, 16, 87, 91, 96, 89, 70, 7, 92,
                118, 66, 83, 93, 16, 20, 85, 91, 68, 19};
        short[] table = keyTable();
        int key = 0x1aacbd ^ IntXorHelper.toInt(FileGate.salt());
        String prefix = CompatUtils2.decode(encoded,
                ArgPacker.pack(CompatUtils.slice(table,
                0x1aaa87 ^ IntXorHelper.toInt(AppHelpers.offset()),
                0x1abda8 ^ IntXorHelper.toInt(ApiCallHelper.salt()), key)), 7.87492107E08);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {9, 16};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1ab624 ^ IntXorHelper.toInt(ObjectBridge.seed());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CompatUtils2.decode(suffixEncoded,
                ArgPacker.pack(DispatchHelpers.slice(suffixTable,
                0xdcd0 ^ IntXorHelper.toInt(CompatUtils.salt()),
                0x1ac56b ^ IntXorHelper.toInt(AppHelpers.mask()), suffixKey)), -1.173742166E09)), motionEvent)),
                new RuntimeException());
        // Returning the superclass result keeps the usual click and long-press handling intact.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Trackball events are reported with the same sequence; the two decode calls both use
     * CompatUtils2.decode, but with different slices and double constants.
     */
    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        byte[] encoded = {97, 87, 64, 64, 32, 23, 65, 70, 92, 90, 88, 66, 81, 91, 64, 68, 3, 22, 86, 90, 103, 70, 3, 1, 94,
                80, 82, 88, 14, 39, 67, 87, 93, 64, 66, 4, 90, 64, 19};
        short[] table = keyTable();
        int key = 0x1aa112 ^ IntXorHelper.toInt(SliceHelper.seed());
        String prefix = CompatUtils2.decode(encoded,
                ArgPacker.pack(MenuCompatUtils.slice(table,
                0x1aa7e5 ^ IntXorHelper.toInt(CharSeqGate.seed()),
                0x1ab247 ^ IntXorHelper.toInt(GuardedCalls.seed()), key)), 5.59131776E08);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {13, 67};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1ab776 ^ IntXorHelper.toInt(LuaBridge.seed());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CompatUtils2.decode(suffixEncoded,
                ArgPacker.pack(AppUtils.slice(suffixTable,
                0x1ac6a4 ^ IntXorHelper.toInt(LuaHelpers.seed()),
                0x1aab6d ^ IntXorHelper.toInt(KeySource.seed()), suffixKey)), 2.476481E06)), motionEvent)),
                new RuntimeException());
        // The event is passed on after the report, unchanged.
        return super.dispatchTrackballEvent(motionEvent);
    }

    /**
     * Used by every handler to fetch the label. It yields the name only while
     * ByteArrayDecoder.key() is positive and null otherwise; a non-button argument makes the cast
     * throw ClassCastException.
     */
    public static String nameOf(Object p) {
        return ByteArrayDecoder.key() > 0 ? ((CheckFloatingWindow$TestButton)p).name : null;
    }

    /**
     * Generic motion events that reach this handler are reported once more, in addition to any
     * report already made by dispatchGenericMotionEvent on the way in.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        byte[] encoded = {99, 80, 69, 64, 123, 66, 67, 65, 89, 90, 3, 23, 88, 91, 113, 81, 87, 82, 69, 92, 85, 121, 86, 67,
                94, 90, 88, 113, 79, 82, 89, 65, 22, 82, 86, 69, 23};
        short[] table = keyTable();
        int key = 0x1ac4ff ^ IntXorHelper.toInt(ExtSeeds.seed());
        String prefix = MenuCompatUtils.decodeFlag(encoded,
                ArgPacker.pack(StringDecoder3.slice(table, 0x1ab64e ^ IntXorHelper.toInt(CompilerUtils.salt()),
                0x1aaf93 ^ IntXorHelper.toInt(ObjectBridge.salt()), key)), false);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {14, 65};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1ab42b ^ IntXorHelper.toInt(ExtValues.mask());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                MenuCompatUtils.decodeFlag(suffixEncoded,
                ArgPacker.pack(MenuCompatUtils.slice(suffixTable,
                0x1ab25d ^ IntXorHelper.toInt(KeySource.salt()),
                0x1ac507 ^ IntXorHelper.toInt(CompatBridge.seed()), suffixKey)), false)), motionEvent)),
                new RuntimeException());
        // Defers to the superclass so default handling of the generic motion still applies.
        return super.onGenericMotionEvent(motionEvent);
    }

    /**
     * Called by the superclass touch dispatch because the constructor registered this object as
     * the listener. The view argument is not used, since the report always names this button.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        byte[] encoded = {53, 4, 70, 71, 122, 23, 21, 21, 90, 93, 2, 66, 14, 15, 97, 92, 77, 1, 9, 65, 83, 92, 74, 66};
        short[] table = keyTable();
        int key = 0x1ab1f1 ^ IntXorHelper.toInt(SocketHelper.seed());
        String prefix = CompatUtils2.decode(encoded,
                ArgPacker.pack(DispatchHelpers.slice(table,
                0x1ab6ec ^ IntXorHelper.toInt(IntXorHelper.seed()),
                0x1aaf52 ^ IntXorHelper.toInt(CompilerState.seed()), key)), 1.020894325E09);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {92, 24};
        short[] suffixTable = keyTable();
        int suffixKey = 0xd8b0 ^ IntXorHelper.toInt(BufferAccess.seed());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CompatUtils2.decode(suffixEncoded,
                ArgPacker.pack(ApiBridge.slice(suffixTable,
                0x1ac950 ^ IntXorHelper.toInt(FileGate.mask()),
                0x1aaecb ^ IntXorHelper.toInt(ByteArrayWriter.offset()), suffixKey)), -1.901579313E09)), motionEvent)),
                new RuntimeException());
        // Returning false leaves the touch unconsumed, so the superclass goes on to call
        // onTouchEvent. Returning true here would skip onTouchEvent and with it the superclass's
        // own click handling.
        return false;
    }

    /**
     * This is the last of the three reports for a single touch, after dispatchTouchEvent and
     * onTouch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        byte[] encoded = {100, 0, 64, 17, 116, 19, 68, 17, 92, 11, 12, 70, 95, 11, 103, 10, 67, 5, 88, 32, 69, 0, 88, 18, 16,
                3, 92, 23, 22};
        short[] table = keyTable();
        int key = 0x1ac7e9 ^ IntXorHelper.toInt(LuaHelpers.salt());
        String prefix = CompatBridge.decodeString(encoded,
                ArgPacker.pack(TableSlicer.slice(table, 0x1ab220 ^ IntXorHelper.toInt(AsmSupport.seed()),
                0x1aaf6d ^ IntXorHelper.toInt(ValueHelper.seed()), key)), 6.0015725E08F);
        StringBuilder builder = MenuHelper.append(new StringBuilder(prefix), nameOf(this));
        byte[] suffixEncoded = {10, 22};
        short[] suffixTable = keyTable();
        int suffixKey = 0x1abdf5 ^ IntXorHelper.toInt(CanvasTableC.seed());
        ByteArrayDecoder.checkOrThrow(StringDecoder3.wrap(ByteArrayDecoder.withEvent(MenuHelper.append(builder,
                CompatUtils2.decode(suffixEncoded,
                ArgPacker.pack(AppHelperUtils.slice(suffixTable, 0x1aae04 ^ IntXorHelper.toInt(StringUtils.seed()),
                0x1aa7d3 ^ IntXorHelper.toInt(MenuHelper.seed()), suffixKey)), -9.60440128E08)), motionEvent)),
                new RuntimeException());
        // The superclass result decides whether the touch counts as consumed, so pressed state and
        // clicks still behave like a plain TextView.
        return super.onTouchEvent(motionEvent);
    }

}
