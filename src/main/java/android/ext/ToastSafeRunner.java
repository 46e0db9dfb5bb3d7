/*
 * Runnable that cancels a stored toast via CanvasUtils.cancel and reports any throwable with a
 * decoded message instead of letting it escape.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CanvasUtils;
import JaldeRel.socket.ApiCallHelper;

import android.app.ResourceDecoder;
import android.internal.AppUtils;
import android.lang.IntXorHelper;
import android.widget.Toast;

import lasm.ArgPacker;
import lasm.AsmState;

import luaj.compiler.CompilerCodec;
import luaj.lib.ValueHelper;

import app.crypto.GuardedCalls;

class ToastSafeRunner implements Runnable
{
	private static final short[] CODES = { 1447, 1447, 1442, 1446, 1442, 1494, 1447, 1451, 1442, 1445, 1447, 1489 };
	private final Toast toast;
	ToastSafeRunner(Toast toast)
	{
		this.toast = toast;
	}
	@Override
	public void run()
	{
		// Any failure while cancelling is caught and reported with the error, so run never throws.
		try
		{
			CanvasUtils.cancel(getToast(this));
		}
		catch (Throwable error)
		{
			byte[] encoded = { 48, 88, 84, 18, 65, 69, 7, 86, 91, 2, 80, 9 };
			short[] codes = getCodes();
			// The message is decoded from the local bytes with CODES, which getCodes yields only
			// when ApiCallHelper.getMode() is negative; otherwise the decoder receives null.
			int seed = 0x1aa20c ^ IntXorHelper.xorKey(AppUtils.getKey());
			ValueHelper.report(GuardedCalls.decrypt(encoded, ArgPacker.pack(CompilerCodec.decode(codes, 0x1aa7dd ^ IntXorHelper.xorKey(AsmState.getSeed()), 0x1aae8e ^ IntXorHelper.xorKey(AppHelper.getToken()), seed)), -2.095062957E09), error);
		}
	}
	/**
	 * Returns the toast only when ResourceDecoder.getSize() is negative, otherwise null reaches
	 * cancel.
	 */
	public static Toast getToast(Object runner)
	{
		if (ResourceDecoder.getSize() < 0)
		{
			return ((ToastSafeRunner)runner).toast;
		}
		return null;
	}
	/**
	 * Returns the shared static CODES array itself rather than a copy, so callers must not modify
	 * it.
	 */
	public static short[] getCodes()
	{
		if (ApiCallHelper.getMode() < 0)
		{
			return CODES;
		}
		return null;
	}
}
