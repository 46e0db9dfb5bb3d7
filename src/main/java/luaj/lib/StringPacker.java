/*
 * Implements a Lua-style binary pack: it walks the format string one option at a time through a
 * PackState, which holds the read position, the current option's size, its padding and the maximum
 * alignment. For each option it writes zero bytes for the padding, then checks the matching
 * argument and appends its encoding to a Buffer. Integers, float bits and length prefixes all go
 * through StringLib.packLong, which uses the state's current size. The static helpers at the end
 * read PackState fields or forward calls only when their gate check passes, and otherwise return 0
 * or do nothing.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;
import L.Mx.AppUtils;

import JaldeRel.BuilderUtils;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketKeys;

import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.ExtHelper;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmSeeds;
import lasm.ArgPacker;

import luaj.Buffer;
import luaj.LuaLong;
import luaj.LuaNumber;
import luaj.LuaString;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.CompatUtils;
import app.crypto.ByteAppender;
import app.crypto.CallHelpers;
import app.crypto.NumberGate;
import app.crypto.ScriptHelper;
import app.crypto.XorDecoder;
import app.crypto.FloatBits;

/** Packs values into a binary string according to a format string. */
	final class StringPacker extends VarargsFunction {
		/**
		 * Pack the values into binary format, according to the format string.
		 *
		 * @param varargs the format string followed by the values to pack
		 * @return the packed binary string
		 */
		@Override
		public Varargs invoke(Varargs varargs) {
			// The format is argument 1; because arg starts at 1 and is incremented before each
			// switch, the first packed value is argument 2.
			String fmt = CompatHelper.checkString(varargs, 1);
			PackState p = new PackState(fmt);
			Buffer result = new Buffer();
			// opoff is the running count of output bytes. It is passed to StringLib.optionAt with
			// the state, so each option is read knowing the current offset.
			int opoff = 0,
			length = LengthGate.length(fmt),
			arg = 1;
			while (getPosition(p) < length) {
				final byte option = getOption(p, opoff);
				final int padding = getPadding(p);
				final int size = getSize(p);
				// Only the fixed part of the option is counted here; cases 5 and 6 add their
				// variable string lengths themselves.
				opoff = padding + size + opoff;
				// If align is not 1, insert some 0-bytes to get a full alignment
				if (padding > 0) {
					// Padding is written before the value so the value starts at the offset the
					// state asked for.
					ByteAppender.appendBytes(result, new byte[padding], 0, padding);
				}
				// The argument index is moved forward before the switch. Cases that consume a
				// value leave with continue and keep it; cases that break reach the decrement
				// after the switch and give it back.
				arg++;
				switch (option) {
				// Options 0 and 8 write nothing beyond their padding and take no argument.
				case 0:
				case 8:
					break;
				case 1: // signed integer
				case 2: // unsigned integer
					{
					final long l = AndroidLuaBridge.checkLong(varargs, arg);
					if (size < 8) {
						if (option == 1) {
							// signed integers
							final long b = 1L << (size * 8 - 1);
							final boolean fits = -b <= l && l < b;
							final byte[] bs = {90,92,69,82,81,80,65,18,94,65,83,71,85,94,94,64};
							final short[] ss = getTable();
							final int key = 0x1ac6bc ^ IntXorHelper.unmask(ApiGateway.seed());
							checkArg(this, fits, arg,
										ObfuscatedHelpers.decode(bs,
										ArgPacker.keyOf(MenuCompatUtils.sliceShorts(ss,
										0x1ac9c1 ^ IntXorHelper.unmask(CompatHelpers.seed()),
										0x1aaf48 ^ IntXorHelper.unmask(CompilerUtils.seed()), key)), true, true));
						} else {
							// unsigned integers
							final boolean fits = (~((1L << (size * 8)) - 1) & l) == 0;
							final byte[] bs = {17,90,23,13,82,89,1,80,68,11,67,82,22,82,8,11,66};
							final short[] ss = getTable();
							final int key = 0x1ac436 ^ IntXorHelper.unmask(CompatHelpers.salt());
							checkArg(this, fits, arg,
										XorDecoder.decodeWithDouble(bs,
										ArgPacker.keyOf(MenuHelper.sliceShorts(ss,
										0x1aaea9 ^ IntXorHelper.unmask(ApiCallHelper.seed()),
										0x1ac20c ^ IntXorHelper.unmask(GuardedCalls.seed()), key)), -1.337183549E09));
						}
					}
					// The value is written in p.size bytes, which is the size this option's lookup
					// set.
					writeInt(p, result, l);
					continue;
					}
				case 3: // float
					// The double argument is narrowed to float and its 32-bit pattern is packed as
					// an integer.
					writeInt(p, result, FloatBits.floatBits((float) CallHelpers.checkDouble(varargs, arg)));
					continue;
				case 4: // fixed length string
					{
					final LuaString s = ApiCallHelper.checkLuaString(varargs, arg);
					final int len = ObfuscatedHelpers.lengthOf(s);
					// A string longer than the field is rejected. A shorter one is padded with
					// zeros after it, so "abc" in a size-5 field gets a fill of 2.
					final boolean fits = len <= size;
					final byte[] bs = {71,65,22,90,87,6,20,89,11,93,94,4,70,21,76};
					final short[] ss = getTable();
					final int key = 0xd7f3 ^ IntXorHelper.unmask(XorDecoder.seed());
					final String prefix = ObfuscatedHelpers.decode(bs,
								ArgPacker.keyOf(AppUtils.mixShorts(ss,
								0x1aba1a ^ IntXorHelper.unmask(SocketUtils.seed()),
								0x1ac9c5 ^ IntXorHelper.unmask(ByteArrayWriter.seed()), key)), true, false);
					// The error message joins text pieces with the actual length and the field
					// size. It is built before the check, whether or not the check fails.
					final StringBuilder message = IntToString.appendInt(new StringBuilder(prefix), len);
					final byte[] bs1 = {31,66,77,94,3,95,22,5,80,64,7,95,22,17,80,76,7,17,30};
					final short[] ss1 = getTable();
					final int key1 = 0x1ac74b ^ IntXorHelper.unmask(AsmSeeds.seed());
					final StringBuilder message1 = IntToString.appendInt(MenuHelper.append(message,
								MenuCompatUtils.decodeString(bs1,
								ArgPacker.keyOf(OverlayDialogCalls.slice(ss1,
								0x1aa762 ^ IntXorHelper.unmask(ExtHelper.seed()),
								0x1aaf52 ^ IntXorHelper.unmask(LuaSupport.seed()), key1)), true)), size);
					final byte[] bs2 = {26};
					final short[] ss2 = getTable();
					final int key2 = 0x1abb5e ^ IntXorHelper.unmask(ArgPacker.seed());
					checkArg(this, fits, arg,
								BuilderUtils.asString(MenuHelper.append(message1,
								ObfuscatedHelpers.decode(bs2,
								ArgPacker.keyOf(OverlayDialogCalls.slice(ss2,
								0x1ab691 ^ IntXorHelper.unmask(XorDecoder.nonce()),
								0x1aa815 ^ IntXorHelper.unmask(LogWarnCalls.seed()), key2)), false, false))));
					ScriptHelper.appendString(result, s);
					final int fill = size - len;
					if (fill > 0) {
						ByteAppender.appendBytes(result, new byte[fill], 0, fill);
					}
					continue;
					}
				case 5: // length-prefixed string
					{
					final LuaString s = ApiCallHelper.checkLuaString(varargs, arg);
					final int len = ObfuscatedHelpers.lengthOf(s);
					// The prefix has size bytes and must be able to hold len. With size 1, len
					// must be under 256. When size is at least the maximum alignment, no limit is
					// applied.
					final boolean fits = size >= getMaxAlign(p) || len < (1L << (size * 8));
					final byte[] bs = {69,23,69,13,15,85,22,15,82,10,6,70,94,67,31};
					final short[] ss = getTable();
					final int key = 0x1ab1dc ^ IntXorHelper.unmask(ByteArrayWriter.salt());
					final String prefix = CodecHelpers.decodeWithLong(bs,
								ArgPacker.keyOf(ByteArrayWriter.sliceShorts(ss,
								0x1ab2b9 ^ IntXorHelper.unmask(XorDecoder.salt()),
								0x1ab6d0 ^ IntXorHelper.unmask(SocketKeys.seed()), key)), -851766012L);
					final StringBuilder message = IntToString.appendInt(new StringBuilder(prefix), len);
					final byte[] bs1 = {24,21,2,95,7,67,17,91,9,68,66,86,88,65,70,89,12,16,86,92,16,85,12,16,66,92,28,85,66,24};
					final short[] ss1 = getTable();
					final int key1 = 0x1aa5fe ^ IntXorHelper.unmask(GuardedCalls.salt());
					final StringBuilder message1 = IntToString.appendInt(MenuHelper.append(message,
								XorDecoder.decodeWithDouble(bs1,
								ArgPacker.keyOf(CallHelpers.sliceShorts(ss1,
								0x1ab369 ^ IntXorHelper.unmask(LibHelpers.seed()),
								0x1ac62b ^ IntXorHelper.unmask(ApiGateway.salt()), key1)), 1.60995202E08)), size);
					final byte[] bs2 = {17,84,73,21,92,70,24};
					final short[] ss2 = getTable();
					final int key2 = 0x1acf69 ^ IntXorHelper.unmask(ApiGateway.nonce());
					checkArg(this, fits, arg,
								BuilderUtils.asString(MenuHelper.append(message1,
								MenuCompatUtils.decodeString(bs2,
								ArgPacker.keyOf(LogWarnCalls.slice(ss2,
								0x1ab635 ^ IntXorHelper.unmask(CompilerUtils.salt()),
								0x1aba45 ^ IntXorHelper.unmask(AddressGate.seed()), key2)), false))));
					// The length prefix is written first, then the bytes. opoff adds len because
					// the earlier update counted only the prefix size.
					writeInt(p, result, len);
					ScriptHelper.appendString(result, s);
					opoff += len;
					continue;
					}
				case 6: // zero terminated string
					{
					final LuaString s = ApiCallHelper.checkLuaString(varargs, arg);
					final int len = ObfuscatedHelpers.lengthOf(s);
					// A zero byte inside the string is rejected, since the added terminator would
					// no longer mark where the string ends.
					final boolean fits = CompatUtils.indexOf(StringDecoder.contentOf(s), 0) == -1;
					final byte[] bs = {74,23,71,80,8,4,25,0,90,87,18,2,80,13,70,25,28,6,75,12,70};
					final short[] ss = getTable();
					final int key = 0x1ab410 ^ IntXorHelper.unmask(AppHelpers.seed());
					checkArg(this, fits, arg,
								CodecHelpers.decodeWithLong(bs,
								ArgPacker.keyOf(ApiBridge.pickShorts(ss,
								0x1ab607 ^ IntXorHelper.unmask(LibKeys.seed()),
								0x1ab2ae ^ IntXorHelper.unmask(IntToString.seed()), key)), -997361901L));
					ScriptHelper.appendString(result, s);
					LibHelpers.appendByte(result, (byte) 0);
					// Both the string and its terminator count toward the output offset.
					opoff = len + 1 + opoff;
					continue;
					}
				case 7:
					// Option 7 writes one zero byte and takes no argument.
					LibHelpers.appendByte(result, (byte) 0);
					break;
				case 9: // double
					// The double's 64-bit pattern is packed as a long.
					writeInt(p, result, CodecHelpers.toBits(CallHelpers.checkDouble(varargs, arg)));
					continue;
				case 10: // number followed by a flag telling whether it is an integer
					{
					final LuaNumber x = DispatchHelpers.checkNumber(varargs, arg);
					// The size is forced to 8 for the value and then to 1 for the flag. This
					// overwrites whatever size the option lookup set.
					p.size = 8;
					if (x instanceof LuaLong) {
						// An integer is packed as its raw long with flag 1. Any other number is
						// packed as double bits with flag 0.
						writeInt(p, result, toLong(x));
					} else {
						writeInt(p, result, CodecHelpers.toBits(toDouble(x)));
					}
					p.size = 1;
					writeInt(p, result, x instanceof LuaLong ? 1 : 0);
					continue;
					}
				// An unknown option code writes nothing but still uses up an argument, because
				// continue skips the decrement.
				default:
					continue;
				}
				// options that consume no argument
				arg--;
			}
			// The collected bytes become the single return value.
			return CompatCalls.finish(result);
		}

		/**
		 * Each accessor below casts its Object argument to PackState and returns the field only
		 * when its gate call passes. Otherwise it returns 0, which at this call site means no
		 * padding.
		 */
		public static int getPadding(final Object packstate) {
			if (FileGate.gate() >= 0) {
				return ((PackState) packstate).padding;
			}
			return 0;
		}

		/**
		 * If this returns 0 while the gate fails, the loop keeps running as long as the format is
		 * non-empty.
		 */
		public static int getPosition(final Object packstate) {
			if (CompatUtils.isNotPositive() <= 0) {
				return ((PackState) packstate).position;
			}
			return 0;
		}

		public static int getSize(final Object packstate) {
			if (CompilerUtils.ready() > 0) {
				return ((PackState) packstate).size;
			}
			return 0;
		}

		/**
		 * The option byte is read by StringLib.optionAt, which receives the state and the current
		 * output offset.
		 */
		public static byte getOption(final Object packstate, final int pos) {
			if (CompatHelper.isPositive() > 0) {
				return StringLib.optionAt((PackState) packstate, pos);
			}
			return 0;
		}

		/**
		 * The value is used only by the length-prefix check.
		 */
		public static byte getMaxAlign(final Object packstate) {
			if (StringDecoder.gate() <= 0) {
				return ((PackState) packstate).maxAlign;
			}
			return 0;
		}

		/**
		 * This is called only when the number is a LuaLong.
		 */
		public static long toLong(final Object z) {
			if (NumberGate.gate() < 0) {
				return ((LuaNumber) z).tolong();
			}
			return 0;
		}

		public static double toDouble(final Object z) {
			if (CodecHelpers.gate() > 0) {
				return ((LuaNumber) z).todouble();
			}
			return 0;
		}

		/**
		 * The inherited argcheck runs only when the gate returns a value of 0 or less; otherwise
		 * the condition is ignored and packing continues.
		 */
		public static void checkArg(final Object obj, final boolean value, final int arg, final Object msg) {
			if (MenuCompatUtils.ready() <= 0) {
				((StringPacker) obj).argcheck(value, arg, (String) msg);
			}
		}

		/**
		 * The data is written in the state's current size, and r must be a Buffer.
		 */
		public static void writeInt(final Object packstate, final Object r, final long data) {
			if (CompatHelpers.isNonNegative() >= 0) {
				StringLib.packLong((PackState) packstate, (Buffer) r, data);
			}
		}

		/**
		 * This shared table is returned by getTable to every check. Each call site takes a slice
		 * of it by two computed offsets and a key before building its message.
		 */
		private static final short[] TABLE = new short[]{2020,2022,2020,2021,2020,2029,2020,1938,2020,2016,2020,1943,1451,1451,1454,1449,1451,1501,1451,1501,1454,1449,1454,1499,3000,3005,3000,3006,3005,3019,3000,3018,3000,3018,3005,2992,767,760,762,766,767,766,767,650,762,767,767,759,326,324,323,320,326,307,323,308,323,325,323,334,1958,1953,1955,1958,1958,2000,1955,2005,1955,1957,1958,2004,2927,2927,2927,2921,2922,2842,2927,2919,2922,2927,2927,2918,2654,2654,2654,2651,2654,2646,2651,2647,2654,2604,2654,2605,1606,1614,1603,1606,1606,1586,1606,1607,1603,1602,1603,1591};

		/**
		 * This returns the shared array itself, not a copy, or null when the guard fails. Callers
		 * pass the result straight on.
		 */
		public static short[] getTable() {
			if (GuardedCalls.isGuardOk() <= 0) {
				return TABLE;
			}
			return null;
		}
	}
