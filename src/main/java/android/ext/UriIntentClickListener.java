/*
 * Opens an Android activity for a URI built from the text this listener was created with, whenever
 * a dialog button or a view is clicked. The dialog handler gets a Context from ApiGateway and
 * builds an Intent from an action string decoded on each call and a Uri made from the stored text.
 * It starts the activity through CompatBridge, then calls SocketUtils.notifyDone. The view handler
 * routes through ObjectBridge.dispatch instead. Static string fields are decoded once, at class
 * initialization, from byte arrays and slices of the shared short table.
 */
package android.ext;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketKeys;
import JaldeRel.socket.SocketTables;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppHelperC;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.net.Uri;
import android.view.View;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.GuardKeys;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

/**
 * 액션 + 텍스트만으로 Intent(Uri) 생성/호출.
 */
public class UriIntentClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    // Must be declared before the decoded fields, which read it during static initialization.
    private static final short[] SHORT_TABLE = new short[] { 1029, 1027, 1024, 1028, 1029, 1143, 1029, 1136, 1029, 1140, 1029, 1142, 608, 616, 608, 530, 608, 616, 608, 608, 613, 615, 608, 532, 902, 911, 902, 896, 899, 1015, 902, 1015, 902, 898, 902, 1008, 2743, 2739, 2743, 2736, 2738, 2750, 2743, 2750, 2743, 2743, 2743, 2757, 2742, 2742, 2742, 2742, 2739, 2756, 2742, 2751, 2742, 2738, 2742, 2759, 663, 671, 658, 661, 663, 737, 658, 670, 658, 657, 658, 737, 2820, 2822, 2817, 2820, 2820, 2820, 2817, 2929, 2820, 2823, 2817, 2930, 671, 669, 666, 671, 671, 751, 671, 751, 666, 744, 666, 751, 2900, 2900, 2900, 2900, 2897, 2905, 2897, 2850, 2897, 2903, 2897, 2896, 3118, 3110, 3118, 3116, 3118, 3111, 3118, 3167, 3118, 3113, 3115, 3167, 2035, 2034, 2038, 2039, 2038, 1925, 2035, 1922, 2035, 2032, 2035, 2046, 2842, 2845, 2842, 2840, 2847, 2923, 2842, 2834, 2847, 2846, 2842, 2923, 2355, 2353, 2355, 2352, 2355, 2375, 2355, 2355, 2358, 2354, 2355, 2375, 2262, 2257, 2262, 2215, 2262, 2211, 2262, 2270, 2259, 2258, 2262, 2271 };

    /**
     * Static fields initialize in declaration order, so DECODED_12 is computed before DECODED_7
     * despite its number. For each field, the three int arguments to the slicing helper are a
     * constant XORed with IntXorHelper.mask of a key getter. The result of ArgPacker.unpackArg on
     * that slice becomes the decoder's second argument. The trailing long, int, boolean or float
     * argument differs with the decoder chosen.
     */
    public static final String DECODED_1 = CodecHelpers.decodeWithKey(new byte[0], ArgPacker.unpackArg(CompatHelpers.readShorts(shortTable(), 0x1ab287 ^ IntXorHelper.mask(CanvasTableC.tableIndex()), 0x1ab605 ^ IntXorHelper.mask(AppHelperC.sizeKey()), 0x1ab2f5 ^ IntXorHelper.mask(FileGate.fileKey()))), -522815613L);
    public static final String DECODED_2 = MenuCompatUtils.decode(new byte[] { 82, 79, 71, 75, 88, 6, 11, 82, 84, 72, 13, 94, 65, 92, 69, 95, 9, 80, 72, 9, 65, 80, 18, 6, 80, 74, 69, 64, 21, 6, 78, 74, 67, 84, 3, 6, 13, 4, 7, 13, 81, 4, 64, 84, 69, 79, 29, 80, 86, 8, 70, 75, 1, 82, 81, 78, 0, 79, 23, 4, 76, 64, 65, 8, 15, 80, 73, 80, 90, 64, 1, 65, 94, 84, 84, 73, 85, 78, 85, 79, 91, 74, 29, 67, 9, 77, 66, 74, 18, 6 }, ArgPacker.unpackArg(AppUtils.shortsAt(shortTable(), 0x1ab266 ^ IntXorHelper.mask(SocketHelper.sizeKey()), 0x1ac9c4 ^ IntXorHelper.mask(LengthGate.length()), 0x1ac796 ^ IntXorHelper.mask(MenuCompatUtils.tableKey()))), false);
    public static final String DECODED_3 = ByteArrayDecoder.decode(new byte[] { 83, 66, 21, 65, 11, 4, 10, 95, 6, 66, 94, 92, 64, 81, 23, 85, 90, 82, 73, 4, 19, 90, 65, 4, 81, 71, 23, 74, 70, 4, 79, 71, 17, 94, 80, 4, 2, 3, 94, 9, 6, 92, 92, 66, 9, 90, 67, 90, 73, 95, 82, 94, 71, 95, 74, 64, 18, 86, 65, 90, 74, 68, 82, 86, 83, 68, 64, 66, 82, 88, 92, 6, 80, 64, 23, 64, 67, 64, 10 }, ArgPacker.unpackArg(MenuHelper.sliceShorts(shortTable(), 0x1abe39 ^ IntXorHelper.mask(LuaHelpers.shortKey()), 0x1abe06 ^ IntXorHelper.mask(StringDecoder.tableKey()), 0x1ab11e ^ IntXorHelper.mask(ApiBridge.keyOf()))), -22225);
    public static final String DECODED_4 = ByteArrayDecoder.decode(new byte[] { 94, 67, 22, 66, 15, 0, 7, 94, 5, 65, 90, 88, 77, 80, 20, 86, 94, 86, 68, 5, 16, 89, 69, 0, 92, 70, 20, 73, 66, 0, 66, 70, 18, 93, 84, 0, 0, 13, 85, 5, 6, 2, 80, 88, 16, 85, 71, 78, 5, 66, 7, 68, 94, 65, 66, 66, 81, 75, 94, 69, 94, 4, 7, 67, 71, 71, 77, 71, 22, 89, 85, 2, 71, 65, 81, 93, 67, 75, 81, 91, 13, 86, 2, 89, 93, 80, 6, 89, 71, 68, 7 }, ArgPacker.unpackArg(IntToString.readShorts(shortTable(), 0x1abe59 ^ IntXorHelper.mask(KeyGates.keyOf()), 0x1abe0f ^ IntXorHelper.mask(SocketTables.keyOf()), 0xd6a1 ^ IntXorHelper.mask(SocketHelper.keyOf()))), 4472);
    public static final String DECODED_5 = MenuCompatUtils.decode(new byte[] { 90, 68, 20, 66, 11, 1, 3, 89, 7, 65, 94, 89, 73, 87, 22, 86, 90, 87, 64, 2, 18, 89, 65, 1, 86, 65, 18, 85, 65, 91 }, ArgPacker.unpackArg(CompatHelpers.sliceShorts(shortTable(), 0x1aa793 ^ IntXorHelper.mask(ObfuscatedHelpers.tableKey()), 0x1ab285 ^ IntXorHelper.mask(DispatchHelpers.keyOf()), 0x1ab74f ^ IntXorHelper.mask(CallHelpers.keyOf()))), false);
    public static final String DECODED_6 = ObfuscatedHelpers.decode4(new byte[] { 82, 22, 64, 18, 89, 84, 11, 11, 83, 17, 12, 12, 65, 5, 66, 6, 8, 2, 72, 80, 70, 9, 19, 84, 80, 19, 66, 25, 20, 84, 78, 19, 68, 13, 2, 84, 3, 86, 4, 87, 84, 8, 72, 19, 77, 16, 84, 21, 76, 19, 82, 14, 12, 22, 79, 83, 117, 6, 22, 38, 80, 13, 70, 6, 34, 20, 73, 17, 95, 16, 19, 79, 95, 19, 71, 17, 12, 23, 78, 33, 0, 87, 88, 94, 1 }, ArgPacker.unpackArg(AppUtils.sliceShortsAlt(shortTable(), 0x1ab619 ^ IntXorHelper.mask(GuardedCalls.keyOf()), 0x1aa7d1 ^ IntXorHelper.mask(AsmHelperA.keyOf()), 0x1acbc0 ^ IntXorHelper.mask(BufferReverser.keyOf()))), false, false);
    public static final String DECODED_12 = ObfuscatedHelpers.decode4(new byte[] { 88, 20, 79, 21, 12, 84, 1, 9, 92, 22, 89, 12, 75, 7, 77, 1, 93, 2, 66, 82, 73, 14, 70, 84, 90, 17, 77, 30, 65, 84, 68, 17, 75, 10, 87, 84, 9, 91, 15, 81, 1, 10, 90, 83, 68, 20, 73, 86, 73, 7, 73, 17, 1, 17, 65, 83, 92, 1, 86, 86, 87, 83, 73, 14, 75, 86, 68, 22, 92, 23, 71, 9, 87, 20, 84, 20, 64, 86, 65, 22, 8, 10, 65, 21, 70, 17, 65, 14, 1, 2, 66, 83, 80, 29, 93, 16, 68, 15, 73, 12, 3 }, ArgPacker.unpackArg(BufferReverser.sliceShorts(shortTable(), 0x1abe60 ^ IntXorHelper.mask(StringDecoder3.keyOf()), 0x1aab92 ^ IntXorHelper.mask(CompatUtils.keyOf()), 0x1aa5f4 ^ IntXorHelper.mask(ArgPacker.keyOf()))), true, false);
    /**
     * Set only in the constructor and never null after it, because a null argument is replaced
     * there. It is read only through textOf.
     */
    private String text;
    public static final String DECODED_7 = ByteArrayDecoder.decode(new byte[] { 13, 65, 17, 21, 4, 5, 84, 92, 2, 22, 81, 93, 30, 82, 19, 1, 85, 83, 23, 7, 23, 14, 78, 5, 15, 68, 19, 30, 73, 5, 12, 82, 9, 9, 81, 66, 26, 4, 0, 2, 78, 95, 12, 68, 19, 26, 11, 2, 86, 79, 10, 1, 81, 69, 86, 65, 30, 17, 75, 66, 10, 82, 9, 16, 11 }, ArgPacker.unpackArg(CompatBridge.readShortsB(shortTable(), 0x1aabc8 ^ IntXorHelper.mask(CallHelpers.tableKey()), 0x1aa7ce ^ IntXorHelper.mask(MenuCompatUtils.keyOf()), 0x1ac34e ^ IntXorHelper.mask(ObjectWrappers.keyOf()))), -21895);
    public static final String DECODED_8 = MenuCompatUtils.decode(new byte[] { 15, 17, 71, 71, 9, 10, 86, 12, 84, 68, 92, 82, 28, 2, 69, 83, 88, 92, 21, 87, 65, 92, 67, 10, 13, 20, 69, 76, 68, 10, 13, 10, 95, 92, 66, 10, 2, 2, 71, 92, 94, 74, 17, 26, 2, 13, 4, 87, 28, 2, 0, 66, 82, 77, 8, 21, 71, 66, 6 }, ArgPacker.unpackArg(SocketTables.sliceShortsB(shortTable(), 0x1ac205 ^ IntXorHelper.mask(CheckGates.keyOf()), 0x1aa769 ^ IntXorHelper.mask(SocketUtils.tableKey()), 0x1aa5c3 ^ IntXorHelper.mask(IntXorHelper.keyOf()))), false);
    public static final String DECODED_9 = MenuCompatUtils.decode(new byte[] { 82, 70, 70, 65, 8, 81, 11, 91, 85, 66, 93, 9, 65, 85, 68, 85, 89, 7, 72, 0, 64, 90, 66, 81, 82, 89, 94, 65, 7 }, ArgPacker.unpackArg(StringDecoder3.sliceShorts(shortTable(), 0x1aaf2c ^ IntXorHelper.mask(LuaBridge.tableKey()), 0x1ab600 ^ IntXorHelper.mask(AppHelperC.countKey()), 0x1aba1b ^ IntXorHelper.mask(Casts.keyOf()))), true);
    public static final String DECODED_10 = MenuCompatUtils.decode(new byte[] { 14, 69, 67, 22, 89, 83, 87, 88, 80, 21, 12, 11, 29, 86, 65, 2, 8, 5, 20, 3, 69, 13, 19, 83, 12, 64, 65, 29, 20, 83, 15, 86, 91, 10, 12, 20, 25, 0, 88, 21, 0, 11, 13, 0, 3, 93, 94, 81, 14, 64, 78, 85, 19, 19, 85, 71, 92, 22, 11, 5, 3, 90, 4, 1, 17, 17, 85, 93, 88, 0, 17, 5, 16, 94, 92, 19, 84, 27, 9, 69, 95, 85, 31, 90, 92, 2, 91, 9, 1, 20, 1, 71, 88, 13, 18, 81, 30, 2, 71, 10, 22, 20, 13, 0 }, ArgPacker.unpackArg(ShortSlicer.sliceShorts(shortTable(), 0x1aa703 ^ IntXorHelper.mask(ProxyHelper.tableKey()), 0x1ab6ad ^ IntXorHelper.mask(GuardKeys.tableKey()), 0x1aba6b ^ IntXorHelper.mask(LibHelpers.keyOf()))), true);
    public static final String DECODED_11 = CompatBridge.decodeFloatKey(new byte[] { 93, 70, 21, 67, 91, 1, 4, 91, 6, 64, 14, 89, 78, 85, 23, 87, 10, 87, 71, 0, 19, 88, 17, 1, 95, 67, 23, 72, 22, 1, 92, 85, 13, 95, 14, 70, 74, 3, 14, 64, 2, 89, 94, 3, 87, 12, 81, 3, 93, 67, 24, 0, 17, 65, 6, 68, 26, 65, 86, 95, 71, 1, 17, 91, 20, 91, 71, 93, 25, 66, 16, 3, 92, 85, 18, 88, 12, 75, 82, 68, 5, 92, 2, 66, 4 }, ArgPacker.unpackArg(StringDecoder3.sliceShorts(shortTable(), 0x1ac988 ^ IntXorHelper.mask(CheckGates.tableKey()), 0xdc28 ^ IntXorHelper.mask(CheckGates.sizeKey()), 0x1ab6a0 ^ IntXorHelper.mask(StringDecoder.keyOf()))), -1133668000.0f);

    /**
     * Returns null whenever CompatHelper.sizeKey() is positive; otherwise it returns the
     * SHORT_TABLE reference itself, not a copy. Every decoded field and both strings built in
     * onClick(DialogInterface, int) pass this result straight to a slicing helper, so in the
     * positive case those helpers receive null.
     */
    public static short[] shortTable() {
        if (CompatHelper.sizeKey() > 0) return null;
        return SHORT_TABLE;
    }

    /**
     * Static accessor taking any Object. When CheckGates.checkKey() is zero or more, it returns
     * null without touching the argument. Otherwise it casts the argument to this class, so a
     * non-instance throws ClassCastException. onClick passes this, so the cast holds there.
     */
    public static String textOf(Object o) {
        if (CheckGates.checkKey() >= 0) return null;
        return ((UriIntentClickListener) o).text;
    }

    /**
     * A null text is swapped for ArgPacker.unpackArg(ProxyHelper.emptyKey()), so onClick never
     * feeds a null field into the encode and parse steps through this path.
     */
    public UriIntentClickListener(String text) {
        this.text = (text == null) ? ArgPacker.unpackArg(ProxyHelper.emptyKey()) : text;
    }

    /**
     * Both parameters are ignored, so every button of the dialog triggers the same launch.
     */
    @Override
    public void onClick(DialogInterface dlg, int w) {
        // Any Throwable from context lookup, Intent construction or activity start is caught and
        // logged below. Nothing is rethrown, so a failed launch never escapes the dialog callback.
        try {
            // The Context comes from ApiGateway rather than from the dialog, so the launch does
            // not depend on which dialog fired.
            Context ctx = ApiGateway.context();
            // This uses the Intent(String action, Uri data) constructor. The action string is
            // decoded anew on every click from its byte array and a table slice, with -24138 as
            // the final argument. The data Uri is textOf(this), passed through
            // AppHelperUtils.encode and then CompatUtils2.parseUri. If checkKey() is zero or more,
            // textOf yields null and that null is what gets encoded.
            Intent intent = new Intent(ByteArrayDecoder.decode(new byte[] { 82, 94, 81, 74, 12, 93, 87, 30, 92, 86, 23, 81, 93, 68, 27, 89, 0, 64, 90, 95, 91, 22, 53, 125, 118, 103 }, ArgPacker.unpackArg(MenuCompatUtils.shortsAt(shortTable(), 0xdc92 ^ IntXorHelper.mask(SocketKeys.valueKey()), 0x1abdee ^ IntXorHelper.mask(IntToString.radix()), 0x1acc4d ^ IntXorHelper.mask(GuardKeys.idOf()))), -24138), CompatUtils2.parseUri(AppHelperUtils.encode(textOf(this))));
            // Started through CompatBridge with the gateway Context instead of calling
            // Context.startActivity here.
            CompatBridge.startActivity(ctx, intent);
            // Reached only if startActivity returned normally; an exception jumps to the catch and
            // skips this notification.
            SocketUtils.notifyDone();
        } catch (Throwable t) { LibHelpers.logError(CompatBridge.decodeFloatKey(new byte[] { 112, 88, 95, 92, 3, 84, 22, 90, 87, 92, 10, 16, 87, 90, 66, 89, 16, 89, 66, 64 }, ArgPacker.unpackArg(MenuHelper.sliceShortsAlt(shortTable(), 0x1aafc3 ^ IntXorHelper.mask(RuntimeHelper.keyOf()), 0x1aa74c ^ IntXorHelper.mask(AppHelperC.tableKey()), 0x1aa3a5 ^ IntXorHelper.mask(LuaHelpers.errorKey()))), -1230759.0f), t); }
    }

    /**
     * Lets the same object serve as a click listener for ordinary views as well as dialogs.
     */
    @Override
    public void onClick(View v) {
        // Hands this listener to ObjectBridge.dispatch with null and 0. These match the shape of
        // the onClick(DialogInterface, int) arguments, but the launch is not called directly from
        // here.
        ObjectBridge.dispatch(this, null, 0);
    }
}
