package android.ext;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.ExitCalls;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.net.Uri;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.lib.LibHelpers;

import app.crypto.CompatUtils2;
import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

// Starts an activity for the decrypted action and uri, reports a failure, then posts a RestartClickListener.
class IntentLaunchClickListener implements DialogInterface.OnClickListener {
    // Key table for the encrypted strings.
    private static final short[] KEYS = {2634, 2639, 2634, 2637, 2634, 2622, 2634, 2616, 2634, 2633, 2639, 2622, 2656,
            2663, 2656, 2663, 2656, 2665, 2656, 2657, 2656, 2577, 2661, 2579, 3245, 3244, 3245, 3242, 3245, 3294, 3245,
            3289, 3245, 3240, 3245, 3294};
    final DialogClickHandler handler;

    IntentLaunchClickListener(DialogClickHandler handler) {
        this.handler = handler;
    }

    public static short[] getKeys() {
        // All three strings in onClick are decoded from this one table; a negative guard value
        // yields null instead.
        return ObfuscatedHelpers.guardValue() >= 0 ? KEYS : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action and uri are decoded again on every click; nothing is cached between clicks.
        try {
            Context ctx = ObjectBridge.getContext();
            byte[] actionData = {85, 90, 81, 65, 94, 13, 80, 26, 92, 93, 69, 1, 90, 64, 27, 82, 82, 16, 93, 91, 91, 29, 103, 45,
                    113, 99};
            short[] actionKeys = getKeys();
            int actionMask = 0x1ab032 ^ IntXorHelper.intValue(AndroidLuaBridge.keySource());
            String action = MenuCompatUtils.decrypt(actionData,
                    ArgPacker.pack(StringDecoder3.decode(actionKeys,
                    0x1abe63 ^ IntXorHelper.intValue(HandlerTools.keyBase()),
                    0x1aa78f ^ IntXorHelper.intValue(CompatHelpers.keySource()), actionMask)), false);
            byte[] uriData = {93, 67, 70, 74, 5, 87, 4, 94, 85, 73, 80, 15, 78, 80, 68, 94, 84, 1, 71, 5, 64, 81, 79, 87,
                    95, 70, 68, 65, 72, 87, 65, 70, 66, 85, 94, 87, 2, 8, 6, 12, 12, 85, 79, 88, 68, 78, 64, 1, 89, 4,
                    71, 74, 92, 3, 94, 66, 1, 78, 74, 85, 67, 76, 64, 9, 82, 1, 70, 92, 91, 65, 92, 16, 81, 88, 85, 72,
                    8, 31, 90, 67, 90, 75, 64, 18, 6, 65, 67, 75, 79, 87};
            short[] uriKeys = getKeys();
            int uriMask = 0x1ab8d8 ^ IntXorHelper.intValue(ObjectBridge.keySource());
            // The decoded text goes through AppHelperUtils.normalize before parsing.
            Uri intentUri = CompatUtils2.parseUri(AppHelperUtils.normalize(ObfuscatedHelpers.decrypt(uriData,
                    ArgPacker.pack(ExitCalls.slice(uriKeys,
                    0x1ac5c4 ^ IntXorHelper.intValue(FileGate.keyBase()),
                    0x1ac609 ^ IntXorHelper.intValue(KeySources.keyBase()), uriMask)), false, false)));
            CallBridge.startActivity(ctx, new Intent(action, intentUri));
        } catch (Throwable e) {
            byte[] errorData = {118, 85, 93, 89, 82, 81, 16, 87, 85, 89, 91, 21, 81, 87, 64, 92, 65, 92, 68, 77};
            short[] errorKeys = getKeys();
            int errorMask = 0x1abad4 ^ IntXorHelper.intValue(AppHelpers.keySource());
            LibHelpers.report(MenuCompatUtils.decrypt(errorData,
                    ArgPacker.pack(MenuHelper.decode(errorKeys,
                    0x1aab59 ^ IntXorHelper.intValue(LuaBridge.keySource()),
                    0x1ab36e ^ IntXorHelper.intValue(ScriptHelper.keySource()), errorMask)), true), e);
        }
        // Outside the try, so the restart is posted whether the activity started or the failure
        // was reported.
        AppHelpers.launch(new RestartClickListener(1400), null, 0);
    }
}
