/*
 * Implements string.char: each argument is read as an integer, checked to lie in 0 to 255 and
 * stored as one byte, and the byte array is returned as a Lua string. An out-of-range argument
 * builds a message from a byte table and the short table, appends the value, and hands it to
 * argErrorOrNull.
 */
package luaj.lib;

import JaldeRel.CompatHelper;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiBridge;

import android.ext.GuardedCalls;
import android.ext.ExtHelper;
import android.ext.BindCheck;
import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.SeedSource;

/**
 * Subclass of {@link VarargsFunction} implementing string.char()
 */
final class StringChar extends VarargsFunction {

	private static final short[] shortTable = new short[] {1155,1155,1158,1154,1155,1270,1158,1162,1158,1154,1155,1269};

	public static short[] getShortTable() {
		boolean flag = (BindCheck.state() > 0) ? true : false;
		return (flag) ? shortTable : null;
	}

	/**
	 * Raises the Lua argument error only when GuardedCalls.probe() is zero or negative; otherwise
	 * returns null and the caller continues.
	 */
	public static LuaValue argErrorOrNull(int i, Object bytes) {
		boolean flag = (GuardedCalls.probe() <= 0) ? true : false;
		return (flag) ? LuaValue.argerror(i, (String) bytes) : null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		int nargs = ApiBridge.argCount(args);
		byte[] bytes = new byte[nargs];
		// Argument positions are 1-based, so byte i comes from argument i+1.
		for ( int i=0; i<nargs; i++ ) {
			int c = LengthGate.intArg(args, i+1);
			if (c < 0 || c >= 256 ){
				// value outside the byte range: raise an argument error
				byte[] bc = new byte[] {88,12,64,0,15,95,85,66,64,0,15,67,84,66,80,14,17,22,66,22,68,8,13,81,31,1,94,0,17,22,106,82,13,65,81,3,4,63,12,65};
				short[] sts = getShortTable();
				int pr = 0xd849 ^ IntXorHelper.unmask(SeedSource.seed());
				String msg = ByteArrayDecoder.decode(bc ,ArgPacker.pack(ExtHelper.rangeOf(sts,
						0x1ab31e ^ IntXorHelper.unmask(ApiBridge.baseValue()),
						0x1aab95 ^ IntXorHelper.unmask(FileGate.secondValue()), pr))  ,-9855 );
				argErrorOrNull(i+1, CompatHelper.toObject( IntToString.append(new StringBuilder(msg), c) ) );
			}
			// The cast keeps the low eight bits, so an in-range value such as 200 is stored as
			// -56, which is the unsigned byte 200.
			bytes[i] = (byte) c;
		}
		return ByteArrayDecoder.toLuaValue(bytes);
	}
			
}
