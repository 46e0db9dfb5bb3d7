/*
 * Runnable that starts an intent built from a stored target string and mode, and reports any
 * failure instead of throwing. run takes the target from the text field when getText yields
 * non-null, otherwise decodes a built-in default, then hands the intent to ObjectBridge.start. The
 * static getters return the fields only while their global checks pass; otherwise they return
 * null, or 0 for the mode.
 */
package android.ext;

import JaldeRel.AppHelper;
import JaldeRel.RuntimeFlags;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.SocketHelper;

import android.content.Context;
import android.internal.InternalFlags;
import android.lang.IntXorHelper;
import android.menu.MenuHelpers;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.lib.ValueHelper;

import app.crypto.GuardedCalls;
import app.crypto.NpCodec;
import app.crypto.ObjectBridge;

class ActivityLauncher implements Runnable
{
	private static final short[] CODES = { 2505, 2511, 2505, 2510, 2508, 2494, 2508, 2488, 2508, 2506, 2505, 2493, 472,
			475, 472, 474, 472, 428, 472, 429, 477, 475, 472, 427 };
	private final String text;
	private final int mode;
	ActivityLauncher(String text, int mode)
	{
		this.text = text;
		this.mode = mode;
	}
	@Override
	public void run()
	{
		Throwable error;
		// The failed block is left early by break failed when the context or text lookup throws,
		// so the code after it reports that error without trying a launch.
		failed:
		{
			Context context;
			String uri;
			resolved:
			{
				try
				{
					context = ValueHelper.getContext();
					// A null result from getText falls through to the default-target path below
					// rather than ending run.
					if (getText(this) != null)
					{
						uri = getText(this);
						break resolved;
					}
				}
				catch (Throwable t)
				{
					error = t;
					break failed;
				}
				// no target given: use the built-in default
				byte[] encoded = { 12, 20, 95, 89 };
				short[] codes = getCodes();
				int seed = 0xd521 ^ IntXorHelper.xorKey(SocketHelper.getKey());
				// This decode sits outside any try, so an exception here leaves run directly and
				// is not reported.
				uri = UiHelpers.decodeString(encoded, ArgPacker.pack(MenuHelpers.decode(codes, 0x1abe7e ^ IntXorHelper.xorKey(ObjectWrappers.getKey()), 0x1aaead ^ IntXorHelper.xorKey(CompilerUtils.getSeed()), seed)), -1.8877581E09F);
			}
			try
			{
				ObjectBridge.start(IntXorHelper.createIntent(context, ObjectBridge.getUri(uri), getMode(this)));
				return;
			}
			catch (Throwable t)
			{
				error = t;
			}
		}
		byte[] message = { 102, 94, 84, 69, 21, 21, 84, 80, 92, 90 };
		short[] codes = getCodes();
		int seed = 0xda08 ^ IntXorHelper.xorKey(AppHelper.getKey());
		ValueHelper.report(GuardedCalls.decrypt(message, ArgPacker.pack(NpCodec.decode(codes, 0x1ab26f ^ IntXorHelper.xorKey(RuntimeFlags.getKey()), 0x6eb ^ IntXorHelper.xorKey(CodecHelpers.getToken()), seed)), -1.792695097E09), error);
	}
	public static int getMode(Object runner)
	{
		if (InternalFlags.getMode() >= 0)
		{
			return ((ActivityLauncher)runner).mode;
		}
		return 0;
	}
	public static String getText(Object runner)
	{
		if (IntXorHelper.getSize() < 0)
		{
			return ((ActivityLauncher)runner).text;
		}
		return null;
	}
	public static short[] getCodes()
	{
		if (IntXorHelper.getSize() < 0)
		{
			return CODES;
		}
		return null;
	}
}
