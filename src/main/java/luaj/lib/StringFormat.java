/*
 * Formats Lua values into a byte buffer from a printf-style format string, which is the first
 * argument; later arguments are consumed in order. invoke scans the format one byte at a time and
 * copies ordinary bytes. For each directive it builds a FormatSpec at the current position, which
 * reports the conversion character and how many bytes it covered. The small static helpers cast
 * their Object arguments and forward to FormatSpec, BaseLib, StringLib or the error helpers, each
 * only when its gate check passes; otherwise they do nothing or return null or 0.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;

import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmGuard;
import lasm.ArgPacker;

import luaj.Buffer;
import luaj.LuaDouble;
import luaj.LuaLong;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.BufferAccess;
import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.ScriptHelper;
import app.crypto.EncodingUtils;
import app.crypto.RuntimeHelper;

final class StringFormat extends VarargsFunction {
	// Shared table that the encoded literals in invoke are decoded against.
	private static final short[] TABLE = {
			3244, 3293, 686, 683, 686, 685, 686, 731, 686, 686, 686, 686, 686, 735, 899, 897, 899, 1009,
			902, 1014, 902, 1008, 899, 899, 902, 1009, 1528, 1535, 1528, 1535, 1528, 1416, 1533, 1525,
			1528, 1529, 1528, 1423, 2664, 2669, 2664, 2666, 2664, 2584, 2669, 2660, 2669, 2667, 2664,
			2588, 2092, 2085, 2089, 2093, 2089, 2085, 2089, 2136, 2092, 2141, 2092, 2093, 1861, 1857,
			1861, 1847, 1856, 1840, 1861, 1843, 1861, 1847, 1861, 1861, 1103, 1103, 1103, 1100, 1103,
			1086, 1098, 1081, 1103, 1100, 1103, 1084
	};
	/**
	 * Passes the message to error when AsmGuard.levelA() is at most 0; otherwise it returns null
	 * without raising anything.
	 */
	public static LuaValue errorValue(Object o) {
		return AsmGuard.levelA() <= 0 ? error((String)o) : null;
	}

	/**
	 * Returns the spec's precision, or 0 when the gate check fails; invoke compares this value
	 * with -1 for %s.
	 */
	public static int precisionOf(Object o) {
		return BufferAccess.levelD() < 0 ? ((FormatSpec)o).precision : 0;
	}

	public static void writeByte(Object o, Object o1, byte b) {
		if (ObjectBridge.levelF() >= 0) {
			((FormatSpec)o).appendByte((Buffer)o1, b);
		}
	}

	public static void writeStr(Object o, Object o1, Object o2) {
		if (AsmGuard.levelA() < 0) {
			((FormatSpec)o).appendString((Buffer)o1, (LuaString)o2);
		}
	}

	/**
	 * Forwards the argument index to argerror so the message names the offending argument; returns
	 * null when the gate check fails.
	 */
	public static LuaValue argError(int i, Object o, Object o1) {
		return ResourceDecoder.levelE() <= 0 ? argerror(i, (String)o, (String)o1) : null;
	}

	/**
	 * Every text lookup in invoke reads from this method, which returns TABLE when
	 * LuaBridge.levelB() is at most 0 and null otherwise.
	 */
	public static short[] shortTable() {
		return LuaBridge.levelB() <= 0 ? TABLE : null;
	}

	/**
	 * Converts any Lua value to its string form through BaseLib.tostring, so %s also accepts
	 * non-string arguments.
	 */
	public static LuaString toStr(Object o) {
		return AppUtils.levelJ() < 0 ? BaseLib.tostring((LuaValue)o) : null;
	}

	public static void writeLong(Object o, Object o1, long l) {
		if (FileGate.levelG() > 0) {
			((FormatSpec)o).appendLong((Buffer)o1, l);
		}
	}

	/**
	 * The conversion character comes back as an int and drives the switch in invoke.
	 */
	public static int conversionOf(Object o) {
		return SocketUtils.levelH() >= 0 ? ((FormatSpec)o).conversion : 0;
	}

	public static void writeDouble(Object o, Object o1, double d) {
		if (AndroidLuaBridge.levelI() <= 0) {
			((FormatSpec)o).appendDouble((Buffer)o1, d);
		}
	}

	/**
	 * Appends a Lua string's bytes unchanged through StringLib.append; %q uses this for string
	 * arguments.
	 */
	public static void writeRaw(Object o, Object o1) {
		if (AddressGate.levelC() < 0) {
			StringLib.append((Buffer)o, (LuaString)o1);
		}
	}

	/**
	 * Number of format bytes the spec covered, which invoke adds to its scan position so the next
	 * iteration resumes after the directive.
	 */
	public static int lengthOf(Object o) {
		return ResourceDecoder.levelE() < 0 ? ((FormatSpec)o).length : 0;
	}

	@Override
	public Varargs invoke(Varargs varargs) {
		LuaString format = ApiCallHelper.argLuaString(varargs, 1);
		int i = ObfuscatedHelpers.luaLength(format);
		// The format length serves only as the starting size of the output buffer.
		Buffer buffer = new Buffer(i);
		// j is the next byte index in the format. k is the index of the last argument consumed; it
		// starts at 1 because argument 1 is the format itself, so the first directive reads
		// argument 2.
		int j = 0;
		int k = 1;
		// Created on the first %q of a double and reused for any later ones in the same call.
		FormatSpec quotedDoubleSpec = null;
		while (j < i) {
			int c = CompilerUtils.byteAt(format, j++);
			switch (c) {
			// A newline in the format is replaced by text fetched from shortTable() rather than
			// copied as a raw byte.
			case '\n':
				FileGate.appendText(buffer,
						ArgPacker.unpack(ExtHelper.fetch(shortTable(),
								0x1ab269 ^ IntXorHelper.unmask(GuardedCalls.keySeed()), 0x1ab647
										^ IntXorHelper.unmask(CompatCalls.keySeed()), 0x1aba43
										^ IntXorHelper.unmask(JaldeRel.socket.CompatHelper.keySeed()))));
				break;
			case '%':
				// A '%' that ends the format leaves j == i, so nothing is written for it and the
				// loop ends.
				if (j < i) {
					// '%%' writes a single '%' and consumes no argument, so k is not advanced.
					if (CompilerUtils.byteAt(format, j) == '%') {
						LibHelpers.appendByte(buffer, (byte) '%');
						j++;
						break;
					}

					// Moves to the next argument before parsing. In "%d %s", for example, %d reads
					// argument 2 and %s reads argument 3.
					k++;
					FormatSpec spec = new FormatSpec(varargs, format, j);
					j += lengthOf(spec);
					switch (conversionOf(spec)) {
					case 'A':
					case 'E':
					case 'G':
					case 'a':
					case 'e':
					case 'f':
					case 'g':
						// Floating conversions read their argument as a double.
						writeDouble(spec, buffer, CallHelpers.argDouble(varargs, k));
						break;
					case 'X':
					case 'd':
					case 'i':
					case 'o':
					case 'u':
					case 'x':
						// Integer conversions read their argument as a long.
						writeLong(spec, buffer, AndroidLuaBridge.argLong(varargs, k));
						break;
					case 'c':
						// The int argument is cast to byte, so only its low 8 bits survive: 321
						// becomes 65.
						writeByte(spec, buffer, (byte) LengthGate.argInt(varargs, k));
						break;
					case 'q':
						LuaValue arg = ApiBridge.argValue(varargs, k);
						// %q picks its output by the argument's type code. Codes 0 and 1 append
						// the value's text form, 3 handles numbers, 4 handles strings, and any
						// other code raises an argument error.
						switch (AddressGate.typeOf(arg)) {
						case 0:
						case 1:
							FileGate.appendText(buffer, CallHelpers.toText(arg));
							break;
						case 3:
							// Doubles go through a separately built spec rather than the directive
							// the user wrote.
							if (arg instanceof LuaDouble) {
								if (quotedDoubleSpec == null) {
									quotedDoubleSpec = new FormatSpec(varargs,
											CastHelper.wrap(MenuCompatUtils.decodeBytes(new byte[] {
													16, 89
											}, ArgPacker.unpack(DispatchHelpers.fetchWide(shortTable(),
													0xdc82 ^ IntXorHelper.unmask(CompatUtils.keySeed()), 0x1ab6ed
															^ IntXorHelper.unmask(JaldeRel.socket.CompatHelper.keySeed2()),
													0x1acfbb ^ IntXorHelper.unmask(AppHelperUtils.keySeed()))), true)),
											1);
								}

								writeDouble(quotedDoubleSpec, buffer, FileGate.toDouble(arg));
							} else if (!(arg instanceof LuaLong)) {
								ApiBridge.appendValue(buffer, arg);
							} else if (ObjectBridge.longValue(arg) == Long.MIN_VALUE) {
								FileGate.appendText(buffer,
										MenuCompatUtils.decodeBytes(new byte[] {
												84, 29, 93, 4, 84, 86, 84, 85, 85, 4, 84,
												86, 84, 85, 85, 4, 84, 86
										}, ArgPacker.unpack(SocketHelper.fetch(shortTable(),
												0x1aa70c ^ IntXorHelper.unmask(ExtHelper.keySeed()), 0x1abab0
														^ IntXorHelper.unmask(CodecHelpers.keySeed()),
												0x1ac1d0 ^ IntXorHelper.unmask(ByteArrayWriter.keySeed()))), false));
							} else {
								ApiBridge.appendValue(buffer, arg);
							}
							break;
						case 4:
							// Argument k is read again as a Lua string and appended raw.
							writeRaw(buffer, ApiCallHelper.argLuaString(varargs, k));
							break;
						default:
							byte[] errBytes = new byte[] {
									16, 21, 20, 89, 8, 5, 77, 7, 9, 66, 11, 3, 23
							};
							short[] errTable = shortTable();
							int errSeed = 0x1aae73 ^ IntXorHelper.unmask(CallHelpers.keySeed());
							String err = CompatBridge.decodeKeyed(errBytes,
									ArgPacker.unpack(LibHelpers.fetchKeyed(errTable,
											0x1abdb3 ^ IntXorHelper.unmask(AppHelperUtils.keySeed2()), 0x1aaaea
													^ IntXorHelper.unmask(app.crypto.GuardedCalls.keySeed()),
											errSeed)),
									1.6789513E9F);
							String errArg;
							byte[] argBytes = new byte[] { 70 };
							short[] argTable = shortTable();
							int argSeed = 0x1ab018 ^ IntXorHelper.unmask(CompatCalls.keySeed2());
							errArg = ObfuscatedHelpers.decodeText(argBytes,
									ArgPacker.unpack(CastHelper.fetch(argTable,
											0x1ac14a ^ IntXorHelper.unmask(JaldeRel.CompatHelper.keySeed()), 0x1aab30
													^ IntXorHelper.unmask(MenuHelper.keySeed()),
											argSeed)),
									true, true);

							// The message joins decoded text, the offending value appended to a
							// StringBuilder, and a decoded suffix, and is passed to argError with
							// index k.
							argError(k, err, JaldeRel.CompatHelper
									.toText(MenuHelper.append(ByteArrayDecoder.appendValue(
											new StringBuilder(errArg), arg),
											CompatBridge.decodeKeyed(new byte[] {
													31, 88, 65, 19, 89, 84, 77, 7, 65, 13, 89, 75, 24, 12, 14, 69,
													84, 81, 76, 7, 19, 4, 84, 24, 94, 13, 19, 8
											}, ArgPacker.unpack(app.crypto.CompatHelper.fetch(shortTable(),
													0x1ab2b7 ^ IntXorHelper.unmask(app.crypto.GuardedCalls.keySeed2()),
													0x6ee ^ IntXorHelper.unmask(JaldeRel.canvas.ApiBridge.keySeed()),
													0x1ab29c ^ IntXorHelper.unmask(EncodingUtils.keySeed()))),
											3.8717578E8F))));
						}
						break;
					case 's':
						LuaString str = toStr(ApiBridge.argValue(varargs, k));
						// A string of 100 or more bytes with precision -1 is appended directly,
						// bypassing FormatSpec. Shorter strings, and any string whose spec has a
						// precision, go through writeStr so that the spec's handling applies.
						if (precisionOf(spec) == -1 && ObfuscatedHelpers.luaLength(str) >= 100) {
							ScriptHelper.append(buffer, str);
						} else {
							writeStr(spec, buffer, ObjectWrappers.wrapString(str));
						}
						break;
					default:
						// Any other conversion character raises an error whose message places that
						// character between a decoded prefix and suffix.
						String prefix;
						prefix = ObfuscatedHelpers.decodeText(new byte[] {
								93, 94, 64, 89, 94, 90, 80, 16, 89, 72, 70, 90, 91, 94, 22, 31, 23
						}, ArgPacker.unpack(CastHelper.fetchAlt(shortTable(),
								0x1ac5e0 ^ IntXorHelper.unmask(AppHelperUtils.keySeed3()), 0x1ac9ce
										^ IntXorHelper.unmask(AndroidLuaBridge.keySeed()),
								0x1abf77 ^ IntXorHelper.unmask(AsmGuard.keySeed()))), true, false);
						errorValue(JaldeRel.CompatHelper.toText(MenuHelper.append(
								JaldeRel.socket.CompatHelper.appendChar(new StringBuilder(prefix),
										(char) conversionOf(spec)),
								ByteArrayDecoder.decode(new byte[] {
										20, 24, 18, 11, 18, 69, 64, 76, 20, 13, 92, 5, 29, 94, 9, 22, 95, 3, 71, 31
								}, ArgPacker.unpack(RuntimeHelper.fetch(shortTable(),
										0x1aba6b ^ IntXorHelper.unmask(BufferAccess.keySeed()),
										0x1ab627 ^ IntXorHelper.unmask(ExtHelper.keySeed2()),
										0x1ac6bc ^ IntXorHelper.unmask(EncodingUtils.keySeed2()))), -9917))));
					}
				}
				break;
			default:
				// Ordinary format bytes are copied unchanged.
				LibHelpers.appendByte(buffer, (byte) c);
			}
		}
		// The buffer's accumulated bytes become the call's result.
		return CompatCalls.toVarargs(buffer);
	}
}
