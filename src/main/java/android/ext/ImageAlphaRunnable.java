/*
 * Applies an alpha value to an ImageView, using ExtHelper.setAlphaLegacy below API 16 and
 * GuardedCalls.setAlphaSafe from 16 on. If the newer call throws NoSuchMethodError, the error is
 * reported with a message built from keyed byte and short tables, and the legacy call is used
 * instead. A NoSuchMethodError from a legacy call is reported with a second message and not
 * retried. The view and alpha reach run only through the static getters, which return a default
 * when their guard check fails.
 */
package android.ext;

import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;

import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.widget.ImageView;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.lib.LibHelpers;

import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.ScriptHelper;
import app.crypto.DisplayUtils;

class ImageAlphaRunnable implements Runnable {
    
    private final ImageView imageView;
    /**
     * Stored as a float but truncated to int before each call, so 127.9 becomes 127 and a fraction
     * such as 0.5 becomes 0.
     */
    private final float alpha;
    
    ImageAlphaRunnable(ImageView imageView, float alpha) {
        this.imageView = imageView;
        this.alpha = alpha;
    }
    
    /**
     * Shared by both failure paths through getEncodedShorts and used only for building report
     * keys.
     */
    private static final short[] ENCODED_SHORTS = {
        2654, 2655, 2651, 2648, 2654, 2647, 2651, 2602, 2651, 2648, 2654, 2602,
        1348, 1351, 1345, 1345, 1345, 1334, 1345, 1328, 1348, 1349, 1348, 1348
    };
    
    public static float getAlpha(Object self) {
        return ApiGateway.apiGuard() > 0 ? ((ImageAlphaRunnable) self).alpha : 0.0F;
    }
    
    public static short[] getEncodedShorts() {
        // The table is returned only when IntXorHelper.intGuard() is negative; otherwise the
        // decoders receive null.
        return IntXorHelper.intGuard() < 0 ? ENCODED_SHORTS : null;
    }
    
    public static ImageView getImageView(Object self) {
        return CompatHelpers.compatGuard() > 0 ? ((ImageAlphaRunnable) self).imageView : null;
    }
    
    @Override
    public void run() {
        try {
            if (ExtHelper.sdkInt() < 16) {
                ExtHelper.setAlphaLegacy(getImageView(this), (int) getAlpha(this));
            } else {
                try {
                    GuardedCalls.setAlphaSafe(getImageView(this), (int) getAlpha(this));
                } catch (NoSuchMethodError e2) {
                    final byte[] apiMissingBytes = {
                        67, 0, 69, 44, 9, 85, 87, 0, 112, 9, 20, 92, 81, 69, 0
                    };
                    final short[] apiMissingShorts = getEncodedShorts();
                    // The key is derived only when a failure occurs, from the shared table plus
                    // three seeds, each a hashed value XORed with a constant.
                    final int apiMissingSeed = IntXorHelper.hashOf(BufferAccess.bufferId()) ^ 0x0000D6EA;
                    final String apiMissingKey = ArgPacker.pack(
                        IntToString.decodeShorts(apiMissingShorts,
                            IntXorHelper.hashOf(DisplayUtils.compatTag()) ^ 0x001AC1E5,
                            IntXorHelper.hashOf(CompatUtils.compatKey()) ^ 0x001ABE53,
                            apiMissingSeed));
                    LibHelpers.reportError(CodecHelpers.decodeBytesWithKey(apiMissingBytes, apiMissingKey, 31812356L), e2);
                    // The legacy call runs after the report, so alpha is still applied; if it also
                    // throws NoSuchMethodError, the outer catch handles it.
                    ExtHelper.setAlphaLegacy(getImageView(this), (int) getAlpha(this));
                }
            }
        } catch (NoSuchMethodError e3) {
            final byte[] apiMissing2Bytes = {
                65, 3, 23, 44, 94, 88, 85, 3, 34, 9, 67, 81, 83, 70, 81
            };
            final short[] apiMissing2Shorts = getEncodedShorts();
            final int apiMissing2Seed = IntXorHelper.hashOf(ScriptHelper.scriptTag()) ^ 0x001ACCB4;
            final String apiMissing2Key = ArgPacker.pack(
                LibHelpers.decodeShortText(apiMissing2Shorts,
                    IntXorHelper.hashOf(CompatBridge.compatBridgeTag()) ^ 0x001ABEAD,
                    IntXorHelper.hashOf(AndroidLuaBridge.luaBridgeId()) ^ 0x001AABB7,
                    apiMissing2Seed));
            // Other Throwables are not caught and propagate to whoever runs this Runnable.
            LibHelpers.reportError(ObfuscatedHelpers.decodeText(apiMissing2Bytes, apiMissing2Key, false, true), e3);
        }
    }
}
