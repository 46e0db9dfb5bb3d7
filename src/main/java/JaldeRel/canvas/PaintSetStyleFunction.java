package JaldeRel.canvas;

import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.AppGuard;
import android.ext.CodecHelpers;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.CompatHelpers;
import android.fix.ByteArrayWriter;
import android.graphics.Paint;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.menu.MenuKeys;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;
import luaj.lib.VarargsFunction;
import luaj.lib.LibHelpers;

import app.crypto.PaintStyles;
import app.crypto.RuntimeHelper;
import app.crypto.StringCodec;
import app.crypto.StringMatcher;

/**
 * Sets a paint's style from argument 2, given either as a string name or as a value classified by
 * RuntimeHelper.typeOf.
 */
class PaintSetStyleFunction extends VarargsFunction
{
	/**
	 * Shared table that each decode call below slices, at offsets and lengths formed by XOR with
	 * runtime keys.
	 */
	private static final short[] ENCODED_TABLE = new short[] {1497, 1489, 1500, 1500, 1500, 1452, 1497, 1453, 1497, 1503, 1497, 1488, 1921, 1925, 1921, 1926, 1924, 2036, 1924, 2035, 1924, 1926, 1924, 2034, 835, 842, 835, 838, 838, 818, 835, 835, 835, 818, 835, 817, 1559, 1558, 1554, 1632, 1554, 1632, 1554, 1554, 1559, 1554, 1559, 1633, 1328, 1330, 1328, 1335, 1333, 1348, 1328, 1348, 1333, 1348, 1333, 1351};

	public static short[] encodedTable()
	{
		// Gives null once AppGuard.check() is positive, so every slice below then receives no
		// table.
		return (AppGuard.check() <= 0) ? ENCODED_TABLE : null;
	}

	final PaintLib lib;

	PaintSetStyleFunction(PaintLib lib) {
		this.lib = lib;
	}

	@Override
	public Varargs invoke(Varargs varargs)
	{
		final Paint.Style style;
		// The string branch always overwrites this selector before the second switch reads it.
		int skop = 2;
		
		// The style is given either as an encoded name or as a numeric index
		final LuaValue local = ArgPacker.argValue(varargs, 2);
		if (local instanceof LuaString)
		{	
			final String styleName = IntXorHelper.toStr(local);
			ExtHelper.prepare(styleName);
			// Only this second call's value picks the case; the first call's result is discarded.
			final int hash = ExtHelper.prepare(styleName);
			
			// Each hash case still compares the full name, so a colliding string with different
			// text ends at -1.
			switch (hash)
			{
				case 722490:
				{
					final short[] table = encodedTable();
					final int seed = 0x1aa451 ^ IntXorHelper.xor(CompatHelper.keyOf());
					skop = (StringMatcher.equalsDecoded(styleName, CompatBridge.decodeBytes(new byte[] {-35, -105, -55, -35, -67, -73}, ArgPacker.pack(AppUtils.slice(table, 0x1ac8f5 ^ IntXorHelper.xor(ObfuscatedHelpers.key()), 0x1aba8b ^ IntXorHelper.xor(AppGuard.key()), seed)), 6.276238E6f))) ? 1 : -1;
					break;
				}
					
			    case 828874:
			    {
			    	final short[] table = encodedTable();
			    	final int seed = 0x1ab993 ^ IntXorHelper.xor(MenuKeys.key());
			    	skop = (!StringMatcher.equalsDecoded(styleName, CodecHelpers.decodeBytes(new byte[] {-45, -69, -23, -117, -37, -36}, ArgPacker.pack(AppGuard.slice(table, 0x1aba44 ^ IntXorHelper.xor(CompatHelpers.key()), 0x1ac62e ^ IntXorHelper.xor(CompatBridge.key2()), seed)), 1943927032L))) ? -1 : 2;
			    	break;
			    }
			    	  
			    case -1052857050:
			    {
			    	final short[] table = encodedTable();
			    	final int seed = 0xda46 ^ IntXorHelper.xor(CompatBridge.key());
			    	skop = (StringMatcher.equalsDecoded(styleName, StringCodec.decode(new byte[] {-125, -73, -68, -48, -36, -36, -128, -127, -123, -35, -61, -50, -128, -67, -74}, ArgPacker.pack(HandlerTools.slice(table, 0x1aa765 ^ IntXorHelper.xor(StringDecoder3.key()), 0x1aabd7 ^ IntXorHelper.xor(ArgPacker.key()), seed)), -8.30361405E08))) ? 0 : -1;
			    	break;
			    }
			    
			    default:
			    	skop = -1;
			    	break;
			}
			
			// Selectors 0, 1 and 2 pick a style; -1 from an unknown or unmatched name raises a
			// LuaError.
			switch (skop)
			{
				case 0:
					style = CastHelper.style();
					break;
				
				case 1:
					style = BufferReverser.style();
					break;
					
				case 2:
					style = PaintStyles.style();
					break;
					
				default:
				{
					final short[] table = encodedTable();
					final int seed = 0x1aa212 ^ IntXorHelper.xor(AppGuard.key2());
					throw new LuaError(CompatBridge.decodeBytes(new byte[] {-33, -6, -52, -46, -85, -107, -34, -4, -30, -46, -96, -117, -34, -54, -14, -46, -123, -117, -36, -8, -19}, ArgPacker.pack(ByteArrayWriter.slice(table, 0x1ab303 ^ IntXorHelper.xor(GuardedCalls.key()), 0x1ab68a ^ IntXorHelper.xor(ApiCallHelper.key()), seed)), 7.5156E08F));
				}
			}
		}
		else
		{
			// This numeric mapping differs from the string selector: 0 here gives the PaintStyles
			// style, which names reach through selector 2.
			final int argType = RuntimeHelper.typeOf(local);
			
			switch (argType)
			{
				case 0:
					style = PaintStyles.style();
					break;
				
				case 1:
					style = BufferReverser.style();
					break;
				
				case 2:
					style = CastHelper.style();
					break;
				
				// Any other type code raises a LuaError before the paint is touched.
				default:
				{
					final short[] table = encodedTable();
					final int seed = 0x1aaa21 ^ IntXorHelper.xor(ObjectWrappers.key());
					throw new LuaError(CodecHelpers.decodeBytes(new byte[] {-128, -3, -104, -123, -89, -105, -127, -5, -74, -123, -84, -119, -127, -51, -90, -123, -119, -119, -125, -1, -71}, ArgPacker.pack(AppHelpers.slice(table, 0x1aa72f ^ IntXorHelper.xor(IntToString.key()), 0x1ac98a ^ IntXorHelper.xor(AppHelpers.key2()), seed)), 1704402977L));
				}
			}
		}

		// Runs only after a style was chosen, so an invalid argument 2 never changes the paint.
		LibHelpers.setPaintStyle(ObfuscatedHelpers.unwrap(ApiBridge.arg(varargs, 1)), style);
	
		return voidResult();
	}
	
	// NONE while the gate check passes, otherwise null
	public static LuaValue voidResult()
	{
		// NONE only when CompatHelpers.check() is negative; otherwise null.
		return CompatHelpers.check() < 0 ? NONE : null;
	}
}
