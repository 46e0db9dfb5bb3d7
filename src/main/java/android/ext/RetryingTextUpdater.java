/*
 * Runnable that sets a text on a TextView and retries with plainer view settings when a step
 * throws, then invalidates the view. Each failed attempt is reported with its attempt number, and
 * if all attempts fail a decoded fallback text is set instead. The getters return the view, text
 * and code table only while their global checks pass, otherwise null.
 */
package android.ext;

import android.app.ProxyHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.CanvasUtils;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketUtils;

import android.app.ResourceDecoder;
import android.lang.IntXorHelper;
import android.menu.MenuHelpers;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.compiler.CompilerState;
import luaj.compiler.LuaSupport;

import app.crypto.CallHelpers;
import app.crypto.GuardedCalls;
import app.crypto.NpCompat;
import app.crypto.NpTables;
import app.crypto.ViewBridge;

class RetryingTextUpdater implements Runnable
{
	private static final short[] CODES = { 1897, 1899, 1897, 1819, 1897, 1896, 1897, 1823, 1897, 1900, 1897, 1897, 347,
			338, 347, 350, 347, 347, 350, 338, 347, 297, 347, 301 };
	private final TextView view;
	private final String text;
	RetryingTextUpdater(TextView view, String text)
	{
		this.view = view;
		this.text = text;
	}
	@Override
	public void run()
	{
		// up to three attempts with fewer view settings each time
		int i = 1;
		while (i < 4)
		{
			try
			{
				// Attempt 1 enables the view, sets option 1 and the custom typeface; attempt 2
				// drops the typeface; attempt 3 also disables the view and sets option 0.
				CanvasUtils.setEnabled(getView(this), i <= 2);
				ViewBridge.setOption(getView(this), i <= 2 ? 1 : 0);
				SocketUtils.setTypeface(getView(this), i <= 1 ? NpCompat.getTypeface() : null);
				ProxyHelper.setText(getView(this), getText(this));
			}
			catch (Throwable error)
			{
				byte[] encoded = { 126, 87, 81, 13, 92, 82, 24, 69, 93, 21, 25, 85, 84, 95, 91, 10, 88, 84, 84, 83, 24, 21,
						92, 78, 76, 22 };
				short[] codes = getCodes();
				int seed = 0x1ac4aa ^ IntXorHelper.xorKey(DispatchHelpers.getMarker());
				String str = SocketUtils.decode(encoded, ArgPacker.pack(CanvasUtils.decode(codes, 0x1ab24b ^ IntXorHelper.xorKey(UiHelpers.getKey()), 0x1aaf0d ^ IntXorHelper.xorKey(LuaSupport.getKey()), seed)), true, false);
				// The attempt number i is appended to the decoded message, so the second failure
				// is reported with 2.
				ResourceDecoder.report(CompatHelper.asString(IntToString.append(new StringBuilder(str), i)), error);
				i+=1;
				continue;
			}
			// Reached only when all four calls succeed, which leaves i below 4 so the fallback is
			// skipped.
			break;
		}
		// all attempts failed: show a fallback text
		if (i == 4)
		{
			TextView view = getView(this);
			byte[] encoded = { 117, 89, 80, 91, 82, 93, 19, 75, 92, 67, 23, 77, 86, 64, 77 };
			short[] codes = getCodes();
			int seed = 0x1ab13d ^ IntXorHelper.xorKey(MenuHelpers.getKey());
			// This fallback setText is outside the try, so an exception here propagates out of run
			// and skips the invalidate.
			ProxyHelper.setText(view, UiHelpers.decodeString(encoded, ArgPacker.pack(NpTables.decode(codes, 0x1aba7f ^ IntXorHelper.xorKey(CompilerState.getKey()), 0x1aaf90 ^ IntXorHelper.xorKey(CodecHelpers.getMarker()), seed)), 1.098307E09F));
		}
		CallHelpers.invalidate(getView(this));
	}
	public static TextView getView(Object runner)
	{
		if (ApiBridge.getLevel() >= 0)
		{
			return ((RetryingTextUpdater)runner).view;
		}
		return null;
	}
	public static short[] getCodes()
	{
		if (GuardedCalls.getMode() < 0)
		{
			return CODES;
		}
		return null;
	}
	public static String getText(Object runner)
	{
		if (ApiCallHelper.getMode() < 0)
		{
			return ((RetryingTextUpdater)runner).text;
		}
		return null;
	}
}
