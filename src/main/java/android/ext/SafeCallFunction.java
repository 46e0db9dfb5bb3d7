/*
 * Exposes ZipHelper.unzip to Lua as a two-argument function. getNumArgs reports that count, invoke
 * reads both arguments as Java strings and calls the helper, and getName computes the function's
 * name through XorDecoder.decode at each call.
 */
package android.ext;

import android.fix.StringDecoder;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerSlicer;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Lua function taking two string arguments that are passed to ZipHelper.unzip. It reports the
 * outcome as a boolean instead of raising an error.
 */
final class SafeCallFunction extends AbstractDumpFunction
{
	private static final short[] ENCODED = {2435,2437,2435,2435,2438,2547,2438,2546,2438,2434,2438,2544};

	@Override
	protected int getNumArgs()
	{
		return 2;
	}

	@Override
	public Varargs invoke(Varargs args)
	{
		// The argument checks sit inside the try, so an Exception from a missing or non-string
		// argument also yields FALSE. TRUE means only that unzip returned without throwing.
		try
		{
			ZipHelper.unzip(args.checkjstring(1), args.checkjstring(2));
		}
		catch (Exception e)
		{
			return LuaValue.FALSE;
		}
		return LuaValue.TRUE;
	}

	@Override
	String getName()
	{
		return XorDecoder.decode(new byte[] {5,1,24,111,95,70,74,21,66,71,95,88,5,70,82,92,68,102,3,18,94,21,74,22,4,
			15,90,80,102,87,22,14,22,25,22,69,22,20,95,91,81,22,13,19,66,101,87,66,10,79,
			22,24,8,22,22,20,67,80,22,74,30,70,80,84,90,69,7}, StringTable.resolve(CompilerSlicer.slice(ENCODED,0x1abadb ^ StringDecoder.hashOf("\u06e4\u06e8\u06df"),0x1abd81 ^ StringDecoder.hashOf("\u06e5\u06df\u06e7"),0x1ab32b ^ StringDecoder.hashOf("\u06e4\u06e6\u06df"))), false, true);
	}
}
