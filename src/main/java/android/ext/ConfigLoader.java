package android.ext;

import JaldeRel.TextUtil;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.CanvasTableC;

import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.compiler.LuaSupport;

import app.crypto.Handlers;
import app.crypto.RuntimeHelper;

/**
 * Thread that decodes a stored string and passes it, with a suffix appended, to Handlers.handle.
 */
class ConfigLoader extends DaemonThread
{
	private static final short[] TABLE = { 3223, 3221, 3218, 3219, 3223, 3302, 3218, 3218, 3218, 3223, 3218, 3300 };

	ConfigLoader(String name)
	{
		super(name);
	}

	/**
	 * Returns null when the LuaSupport gate fails.
	 */
	public static short[] getTable()
	{
		if(LuaSupport.state() >= 0)
		{
			return TABLE;
		}

		return null;
	}

	public void run()
	{
		final byte[] data = { 0x21, 0x75, 0x45, 0x4b, 0x43, 0x57, 0x14, 0x46, 0x00, 0x5c, 0x0d, 0x16 };
		final short[] table = getTable();
		// Each key mixes a fixed constant with the hash of a seed, so a change to any seed changes
		// the decoded text.
		final int key = 0x1abacb ^ IntXorHelper.hash(AppHelperUtils.getSeed());

		// Decode the stored text from the table and byte data, then pass it on with a suffix
		final String text = CompatBridge.decode(data,
				ArgPacker.convert(RuntimeHelper.decode(table, 0x1aab45 ^ IntXorHelper.hash(CanvasTableC.getSeed()),
				0x1ab9e6 ^ IntXorHelper.hash(ArgPacker.getSeed()), key)), -2.0969987E09F);
		Handlers.handle(TextUtil.toText(MenuHelper.append(new StringBuilder(text), StringDecoder3.getSuffix())));
	}
}
