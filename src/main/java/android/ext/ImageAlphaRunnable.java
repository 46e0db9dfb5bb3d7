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

/**
 * Sets an image view's alpha, choosing the call path by SDK level.
 */
class ImageAlphaRunnable implements Runnable {
    
    private final ImageView imageView;
    private final float alpha;
    
    ImageAlphaRunnable(ImageView imageView, float alpha) {
        this.imageView = imageView;
        this.alpha = alpha;
    }
    
    private static final short[] ENCODED_SHORTS = {
        2654, 2655, 2651, 2648, 2654, 2647, 2651, 2602, 2651, 2648, 2654, 2602,
        1348, 1351, 1345, 1345, 1345, 1334, 1345, 1328, 1348, 1349, 1348, 1348
    };
    
    /**
     * Gives 0.0F instead of the stored alpha when the guard is not positive.
     */
    public static float getAlpha(Object self) {
        final float _vgv_alpha = (ApiGateway.apiGuard() > 0) ? ((ImageAlphaRunnable) self).alpha : 0.0F;
        return _vgv_alpha;
    }
    
    public static short[] getEncodedShorts() {
        final short[] _vgv_ENCODED_SHORTS = (IntXorHelper.intGuard() < 0) ? ENCODED_SHORTS : (short[]) null;
        return _vgv_ENCODED_SHORTS;
    }
    
    public static ImageView getImageView(Object self) {
        final ImageView _vgv_imageView = CompatHelpers.compatGuard() > 0 ? ((ImageAlphaRunnable) self).imageView : (ImageView) null;
        return _vgv_imageView;
    }
    
    @Override
    public void run() {
        try {
            // Below API 16 only the legacy setter is used.
            if (ExtHelper.sdkInt() < 16) {
                // The cast truncates the fraction. For example, 127.9F is passed as 127.
                ExtHelper.setAlphaLegacy(getImageView(this), (int) getAlpha(this));
            } else {
                try {
                    GuardedCalls.setAlphaSafe(getImageView(this), (int) getAlpha(this));
                } catch (NoSuchMethodError e2) {
                    final byte[] _obf_api_missing_bytes = {
                        67, 0, 69, 44, 9, 85, 87, 0, 112, 9, 20, 92, 81, 69, 0
                    };
                    final short[] _obf_api_missing_shorts = getEncodedShorts();
                    final int _obf_api_missing_seed = IntXorHelper.hashOf(BufferAccess.bufferId()) ^ 0x0000D6EA;
                    final String _obf_api_missing_key = ArgPacker.pack(
                        IntToString.decodeShorts(_obf_api_missing_shorts,
                            IntXorHelper.hashOf(DisplayUtils.compatTag()) ^ 0x001AC1E5,
                            IntXorHelper.hashOf(CompatUtils.compatKey()) ^ 0x001ABE53,
                            _obf_api_missing_seed));
                    LibHelpers.reportError(CodecHelpers.decodeBytesWithKey(_obf_api_missing_bytes, _obf_api_missing_key, 31812356L), e2);
                    ExtHelper.setAlphaLegacy(getImageView(this), (int) getAlpha(this));
                }
            }
        } catch (NoSuchMethodError e3) {
            final byte[] _obf_api_missing2_bytes = {
                65, 3, 23, 44, 94, 88, 85, 3, 34, 9, 67, 81, 83, 70, 81
            };
            final short[] _obf_api_missing2_shorts = getEncodedShorts();
            final int _obf_api_missing2_seed = IntXorHelper.hashOf(ScriptHelper.scriptTag()) ^ 0x001ACCB4;
            final String _obf_api_missing2_key = ArgPacker.pack(
                LibHelpers.decodeShortText(_obf_api_missing2_shorts,
                    IntXorHelper.hashOf(CompatBridge.compatBridgeTag()) ^ 0x001ABEAD,
                    IntXorHelper.hashOf(AndroidLuaBridge.luaBridgeId()) ^ 0x001AABB7,
                    _obf_api_missing2_seed));
            LibHelpers.reportError(ObfuscatedHelpers.decodeText(_obf_api_missing2_bytes, _obf_api_missing2_key, false, true), e3);
        }
    }
}
