/*
 * Runnable that copies a derived string to the system clipboard and shows a confirmation, or
 * reports and logs the failure. run first builds clipText from the stored text through
 * DispatchHelpers.replace with two decoded arguments and may log it. It then gets a clipboard
 * service by a decoded name and writes through the legacy or the content clipboard API, chosen by
 * platform level. The static getters return the fields and the code table only while their global
 * checks are negative; otherwise they yield null or false.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.RuntimeFlags;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketCodec;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.StringOps;

import android.app.AppCodec;
import android.app.ResourceDecoder;
import android.content.Context;
import android.fix.FileGate;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;
import android.text.ClipboardManager;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.CompilerUtils;
import luaj.lib.StringHelper;
import luaj.lib.ValueHelper;

import app.crypto.GuardedCalls;
import app.crypto.NpCodec;
import app.crypto.NpDecoder;
import app.crypto.TextCompat;

class ClipboardCopier implements Runnable
{
	private static final short[] CODES = { 2423, 2430, 2423, 2417, 2423, 2306, 2423, 2423, 2423, 2310, 2423, 2309, 2249,
			2249, 2665, 2668, 2665, 2584, 2665, 2664, 2665, 2584, 2665, 2584, 2668, 2587, 3138, 3141, 3143, 3136, 3143,
			3121, 3143, 3124, 3143, 3136, 3143, 3121, 783, 783, 778, 780, 778, 894, 778, 891, 778, 782, 783, 892 };
	private final String text;
	private final boolean shouldLog;
	ClipboardCopier(String text, boolean shouldLog)
	{
		this.text = text;
		this.shouldLog = shouldLog;
	}
	@Override
	public void run()
	{
		String text = getText(this);
		byte[] encoded = { -6, -107 };
		short[] codes = getCodes();
		int seed = 0x1aa2de ^ IntXorHelper.xorKey(FileGate.getKey());
		// target is decoded from a two-byte array with the shared CODES table and becomes the
		// second argument to DispatchHelpers.replace below.
		String target = CodecHelpers.decode(encoded, ArgPacker.pack(NpCodec.decode(codes, 0xdc7b ^ IntXorHelper.xorKey(GuardedCalls.getToken()), 0x1aab4e ^ IntXorHelper.xorKey(GuardedCalls.getMarker()), seed)), -504844843L);
		short[] codes1 = getCodes();
		int seed1 = 0x1ac013 ^ IntXorHelper.xorKey(StringHelper.getKey());
		Object clipText = DispatchHelpers.replace(text, target, ArgPacker.pack(SocketCodec.decode(codes1, 0x1aa7f5 ^ IntXorHelper.xorKey(IntXorHelper.getToken()), 0x1ab6c4 ^ IntXorHelper.xorKey(ExtState.getToken()), seed1)));
		// This logging happens before the try, so it still occurs when the clipboard write later
		// fails.
		if (getFlag(this))
		{
			ApiCallHelper.log(clipText, 1);
		}
		try
		{
			Context context = AppHelper.getContext();
			byte[] serviceName = { 87, 85, 80, 66, 90, 13, 85, 75, 93 };
			short[] codes2 = getCodes();
			int seed2 = 0xcb8 ^ IntXorHelper.xorKey(SocketCodec.getKey());
			// The service lookup, the cast of mgr and the write all sit inside the try, so a
			// manager of the wrong type throws ClassCastException and lands in the catch.
			Object mgr = CompilerUtils.getService(context, ByteArrayDecoder.decode(serviceName, ArgPacker.pack(NpCodec.decodeTable(codes2, 0xdc0c ^ IntXorHelper.xorKey(ApiBridge.getToken()), 0x1ac949 ^ IntXorHelper.xorKey(CompilerUtils.getToken()), seed2)), 25598));
			// before API 11 only the text clipboard exists
			if (CompatBridge.getLevel() < 11)
			{
				ClipboardCompat.setText((ClipboardManager)mgr, clipText);
			}
			else
			{
				// From API 11 the content clipboard receives BufferAccess.wrap, built with
				// clipText as both of its arguments.
				ValueHelper.copy((android.content.ClipboardManager)mgr, BufferAccess.wrap(clipText, clipText));
			}
			// The success message is shown by resource id only after the write returns without
			// throwing.
			SocketHelper.showMessage(2131165437);
		}
		catch (Throwable error)
		{
			byte[] message = { 37, 85, 94, 88, 80, 82, 67, 64, 88, 20, 86, 89, 19, 77, 23, 64, 80, 78, 23, 20, 67, 91, 21,
					66, 11, 81, 23, 87, 89, 95, 19, 86, 88, 85, 71, 82 };
			short[] codes2 = getCodes();
			int seed2 = 0xd79e ^ IntXorHelper.xorKey(ExtState.getMarker());
			// The catch first reports a decoded message with the error, then logs a decoded prefix
			// followed by clipText.
			ResourceDecoder.report(ByteArrayDecoder.decode(message, ArgPacker.pack(AppCodec.decode(codes2, 0x1aa786 ^ IntXorHelper.xorKey(ByteArrayDecoder.getKey()), 0x1aab28 ^ IntXorHelper.xorKey(CompilerUtils.getMarker()), seed2)), -29057), error);
			byte[] prefix = { 48, 80, 77, 70, 12, 70 };
			short[] codes3 = getCodes();
			int seed3 = 0x1aac61 ^ IntXorHelper.xorKey(RuntimeFlags.getSeed());
			SocketUtils.log(CompatHelper.asString(MenuHelper.append(new StringBuilder(GuardedCalls.decrypt(prefix, ArgPacker.pack(NpDecoder.decode(codes3, 0x1ac222 ^ IntXorHelper.xorKey(DispatchHelpers.getToken()), 0x1aab57 ^ IntXorHelper.xorKey(SocketUtils.getKey()), seed3)), -1.01890106E09)), clipText)));
			// clipText is reused here to hold a builder of the resource string plus a space; the
			// error description is appended to it before logging.
			clipText = StringOps.append(new StringBuilder(TextCompat.toText(ApiBridge.getString(2131165436))), ' ');
			ObjectWrappers.log(CompatHelper.asString(MenuHelper.append(clipText, StringOps.describe(error))));
		}
	}
	public static boolean getFlag(Object runner)
	{
		if (RuntimeFlags.getCount() < 0)
		{
			return ((ClipboardCopier)runner).shouldLog;
		}
		return false;
	}
	public static String getText(Object runner)
	{
		if (ResourceDecoder.getSize() < 0)
		{
			return ((ClipboardCopier)runner).text;
		}
		return null;
	}
	public static short[] getCodes()
	{
		if (MenuHelper.getCount() < 0)
		{
			return CODES;
		}
		return null;
	}
}
