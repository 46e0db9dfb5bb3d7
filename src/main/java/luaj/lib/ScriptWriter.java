/*
 * Records a script's output into two side files and later packs it into a tar-style archive of
 * 512-byte blocks. The constructor creates both side files from the given name and routes the
 * library's hook output through a TeeOutput, so raw bytes reach one file and a DataOutputStream
 * over the other. dump() runs after recording: it reads one int length per record from the data
 * file and copies each chunk from the output file behind a patched header. It zero-pads each chunk
 * to a 512-byte boundary, ends the archive with 1024 zero bytes, and deletes both side files. The
 * static accessors return a field only when an external flag check passes, and otherwise return
 * null or 0.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;
import JaldeRel.StringUtil;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridgeSocket;
import JaldeRel.socket.SocketFlags;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppHelperC;
import android.ext.CodecHelpers;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import lasm.AsmSupport;
import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.TextUtil;
import app.crypto.XorStrings;
import app.crypto.KeySource;
import app.crypto.RuntimeHelper;

public class ScriptWriter {
	/**
	 * Passed to every lookup call in this class; each result goes through ArgPacker.pack to form
	 * the key for turning a byte array into a file suffix or header text.
	 */
	private static final short[] TABLE = { 2599, 2596, 2599, 2592, 2594, 2644, 2599, 2599, 2599, 2599, 2599, 2598, 3225,
			3226, 3225, 3307, 3228, 3304, 3225, 3306, 3228, 3224, 3225, 3224, 2633, 2637, 2633, 2638, 2633, 2618, 2636,
			2621, 2633, 2619, 2633, 2624, 481, 481, 484, 481, 481, 406, 484, 406, 484, 480, 484, 406, 1164, 1163, 1164,
			1166, 1161, 1161, 1164, 1274, 1164, 1160, 1164, 1275, 1629, 1621, 1629, 1631, 1629, 1582, 1629, 1582, 1629,
			1626, 1629, 1583, 2957, 2952, 2957, 2958, 2957, 3065, 2957, 3066, 2957, 2956, 2952, 3070, 3140, 3142, 3140,
			3143, 3140, 3125, 3137, 3125, 3137, 3141, 3137, 3127, 1369, 1371, 1369, 1373, 1369, 1325, 1369, 1368, 1369,
			1375, 1369, 1320, 1324, 1323, 1321, 1326, 1324, 1324, 1324, 1369, 1324, 1325, 1324, 1325 };
	/**
	 * Shared library whose hook receives recorded output and whose buffer is reused for copying in
	 * dump().
	 */
	final BaseLib baseLib;
	File outFile;
	OutputStream outStream;
	File dataFile;
	DataOutputStream dataOut;

	public ScriptWriter(BaseLib baseLib, String filename) throws FileNotFoundException {
		this.baseLib = baseLib;
		// The output file's name is filename plus a suffix built from the byte array and table
		// lookup.
		outFile = new File(CompatHelper.finish(MenuHelper.append(new StringBuilder(TextUtil.valueOf(filename)), XorStrings.decode(new byte[] { 28, 88, 11, 89, 86 },
				ArgPacker.pack(CanvasTableC.lookup(shortTable(), 0xdcfc ^ IntXorHelper.unmask(ProxyHelper.seed()), 0x1aba69 ^ IntXorHelper.unmask(BufferAccess.seed()),
						0x1abc5d ^ IntXorHelper.unmask(ByteArrayWriter.seed()))), 2.141404189E09))));
		outStream = new BufferedOutputStream(new FileOutputStream(getOutFile(this)));
		// The data file sits beside the output file under a second suffix.
		dataFile = new File(CompatHelper.finish(MenuHelper.append(new StringBuilder(TextUtil.valueOf(filename)), CompatBridge.xorBytes(new byte[] { 28, 84, 13, 85, 7, 22, 70, 85, 18 }, ArgPacker.pack(
				LibTables.lookup(shortTable(), 0x1ab60b ^ IntXorHelper.unmask(ObjectWrappers.seed()), 0x1ab9eb ^ IntXorHelper.unmask(CharSeqGate.seed()), 0xd74b ^ IntXorHelper.unmask(ApiGateway.seed()))), -9.870163E08F))));
		dataOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(getDataFile(this))));
		// From here on, output sent through baseLib.hook reaches both streams, and dump() later
		// reads both files back.
		baseLib.hook = new StreamHook(new TeeOutput(outStream, dataOut));
	}

	/**
	 * Copies each char of s as one byte, keeping its low 8 bits, starting at a[j].
	 */
	void putChars(byte[] a, int j, String s) {
		int n = LengthGate.length(s);
		for (int i = 0; i < n; ++i)
			a[j + i] = (byte) StringUtil.charAt(s, i);
	}

	/**
	 * Writes the characters of i so that the last lands at a[j-1], and returns the sum of each
	 * char minus '0'. For i=1000 and j=135, offsets 131 to 134 get '1','0','0','0' and 1 is
	 * returned.
	 */
	int sumChars(byte[] a, int j, int i) {
		String s = CastHelper.intToString(i);
		int n = LengthGate.length(s);
		int sum = 0;
		for (int k = 0; k < n; ++k) {
			int c = StringUtil.charAt(s, k);
			sum += (c & 0xFF) - '0';
			a[j - n + k] = (byte) c;
		}
		return sum;
	}

	// Writes every recorded chunk behind a 512-byte header, padded to a multiple of 512 bytes.
	public void dump() {
		try {
			RuntimeHelper.closeQuietly(getOutStream(this));
			ObfuscatedHelpers.writeHeader(getDataOut(this));

			// Each record is one int in the data file, so the file length divided by 4 gives the
			// count; a 12-byte file yields 3.
			int nRecord = (int) AppUtils.fileLength(getDataFile(this)) / (Integer.SIZE / 8);
			// With no records, no archive is written and the side files are only deleted.
			if (nRecord > 0) {
				ObjectWrappers.log(CompatHelper.finish(IntToString.appendInt(MenuHelper.append(new StringBuilder(TextUtil.valueOf(ApiBridgeSocket.getString(2131165903))),
						CodecHelpers.encode(new byte[] { 15, 20 }, ArgPacker.pack(CompatHelpers.mix(shortTable(), 0x1ab2bb ^ IntXorHelper.unmask(ApiCallHelper.seed()),
								0x1ac8c6 ^ IntXorHelper.unmask(AppHelperC.seed()), 0xd67c ^ IntXorHelper.unmask(ExtHelper.seed()))), 87767854L)), nRecord)));
				BufferedInputStream is = new BufferedInputStream(new FileInputStream(getOutFile(this)));
				DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(getDataFile(this))));

				// Reuses the library's copy buffer and creates an 8192-byte one on first use; its
				// length caps each read below.
				byte[] buffer = getBuffer(getLib(this));
				if (buffer == null)
					buffer = getLib(this).buffer = new byte[8192];
				// One header block is built once and patched per record, so the text at offsets 0,
				// 100, 257 and 297 stays the same for every record.
				byte[] buf = new byte[512];

				putCharsOn(this, buf, 0, ObfuscatedHelpers.decodeBytes(new byte[] { 8, 89, 2, 87, 105, 2, 84, 6, 83, 3, 6, 2, 74, 90, 22, 82 }, ArgPacker.pack(StringDecoder.lookup(
						shortTable(), 0xdcfe ^ IntXorHelper.unmask(CompilerUtils.seed()), 0x1ac964 ^ IntXorHelper.unmask(AppHelperUtils.seed()), 0x1ab28f ^ IntXorHelper.unmask(ByteArrayWriter.salt()))), true, false));
				putCharsOn(this, buf, 100, ObfuscatedHelpers
						.decodeBytes(new byte[] { 83, 84, 8, 84, 85, 84, 85, 100, 8, 84, 83, 82, 83, 84, 8, 100, 83, 82, 83, 86, 8, 84, 87, 98, 83, 84, 8, 84, 83, 82, 83, 84, 8, 84, 83, 98, 83, 84, 8, 84,
								83, 82, 83, 84, 8, 84, 83, 98, 83, 84, 8, 84, 83, 82, 99, 68, 8 }, ArgPacker.pack(ByteArrayWriter.lookup(shortTable(), 0x1aab31 ^ IntXorHelper.unmask(TextUtil.seed()), 0x1ac5c8 ^ IntXorHelper.unmask(ByteArrayWriter.mask()), 0x1ac69a
										^ IntXorHelper.unmask(ApiBridge.seed()))),
										true, false));
				putCharsOn(this, buf, 257, CompatBridge.xorBytes(new byte[] { 76, 66, 64, 85, 71, 2, 9, 49, 70, 91, 90, 70 }, ArgPacker.pack(CompatHelpers.blend(shortTable(),
						0x1ac27c ^ IntXorHelper.unmask(KeySource.seed()), 0x1aa6f3 ^ IntXorHelper.unmask(ByteArrayWriter.stamp()), 0x1ab00a ^ IntXorHelper.unmask(LibTables.seed()))), 1.8490275E09F));
				putCharsOn(this, buf, 297, ByteArrayDecoder.decode(new byte[] { 18, 1, 1, 2, 20, 82, 62, 23 }, ArgPacker.pack(HandlerTools.lookup(shortTable(),
						0x1aab90 ^ IntXorHelper.unmask(LibTables.salt()), 0x1ac92a ^ IntXorHelper.unmask(CompatHelper.seed()), 0xd785 ^ IntXorHelper.unmask(ApiGateway.salt()))), 12899));

				// Base checksum over the fixed header, counting only nonzero bytes and starting at
				// -64; per-record changes are added to a copy of it.
				int chksum1 = -64;
				for (int k = 0; k < 512; ++k)
					if (buf[k] != 0)
						chksum1 += buf[k] & 0xFF;
				// The archive is named after the output file's path plus a suffix, so it lands
				// beside the side files.
				BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(CompatHelper.finish(MenuHelper.append(new StringBuilder(TextUtil.valueOf(AndroidLuaBridge.getPath(getOutFile(this)))),
						XorStrings.decode(new byte[] { 72, 17, 4, 71 }, ArgPacker.pack(CastHelper.shiftLookup(shortTable(), 0x1aaf74 ^ IntXorHelper.unmask(ProxyHelper.salt()),
								0x1ac166 ^ IntXorHelper.unmask(FileGate.seed()), 0x1abb50 ^ IntXorHelper.unmask(LengthGate.seed()))), 2.6508368E07)))));
				for (int irec = 0; irec < nRecord; ++irec) {
					// Lengths come back in the same order the chunks were written to the output
					// file.
					int len = AsmSupport.readInt(dis);
					String s = CompatUtils.toDigits(irec);
					int n = LengthGate.length(s);
					int chksum2 = chksum1;
					// Writes the record index so that it ends at offset 11; for irec 12, '1' and
					// '2' go to offsets 10 and 11 and the checksum rises by 3. Adding only each
					// digit's excess over '0' matches the header sum when the digit replaces a '0'
					// byte.
					for (int k = 0; k < n; ++k) {
						int c = StringUtil.charAt(s, k);
						chksum2 += (c & 0xFF) - '0';
						buf[12 - n + k] = (byte) c;
					}
					// Rewriting the text at offset 124 for each record puts the template back over
					// the previous record's size and checksum digits before the new ones are
					// placed.
					putCharsOn(this, buf, 124, CodecHelpers.encode(new byte[] { 3, 7, 5, 9, 4, 3, 3, 7, 5, 9, 4, 51, 3, 7, 5, 9, 4, 3, 3, 7, 5, 9, 4, 51, 3, 7, 5, 9, 4, 3, 51 },
							ArgPacker.pack(RuntimeHelper.lookup(shortTable(), 0x1ac928 ^ IntXorHelper.unmask(ApiCallHelper.salt()), 0x1abe06 ^ IntXorHelper.unmask(StringDecoder.seed()), 0x1aabc9 ^ IntXorHelper.unmask(CodecHelpers.seed()))), -1257823675L));
					// The inner call writes the size digits ending at offset 134 and returns their
					// sum, which must be in the checksum before the checksum is written ending at
					// 153; a size of 700 adds 7.
					sumCharsOn(this, buf, 154, chksum2 + sumCharsOn(this, buf, 135, len));
					CompatUtils.writeBlock(fos, buf, 0, 512);
					// Copies exactly len bytes from the output file, reading at most one buffer's
					// length per call.
					for (int count = len; count > 0;) {
						int nread = MenuCompatUtils.read(is, buffer, 0, count > buffer.length ? buffer.length : count);
						if (nread > 0) {
							CompatUtils.writeBlock(fos, buffer, 0, nread);
							count -= nread;
						}
					}
					// Pads to the next 512-byte boundary: a length of 700 leaves 188, so 324 zero
					// bytes follow, while a multiple of 512 gets no padding.
					if (len % 512 > 0) {
						int pad = 512 - len % 512;
						Casts.fill(buffer, 0, pad, (byte) 0);
						CompatUtils.writeBlock(fos, buffer, 0, pad);
					}
				}
				// Two zero blocks mark the end of the archive.
				CompatUtils.writeBlock(fos, new byte[1024], 0, 1024);
				RuntimeHelper.closeQuietly(fos);
				ObjectBridge.closeStream(is);
				DispatchHelpers.closeInput(dis);
			}
			// Both side files are removed after a normal run, whether or not any record existed.
			CompatUtils2.deleteFile(getOutFile(this));
			CompatUtils2.deleteFile(getDataFile(this));
		} catch (Throwable t) {
			// Any failure is rethrown through raise with a message naming the output file and with
			// the cause attached; the deletes above are skipped in that case.
			ByteArrayDecoder.raise(CompatHelper.finish(ByteArrayDecoder.buildPath(new StringBuilder(XorStrings.decode(new byte[] { 112, 0, 81, 90, 86, 92, 22, 4, 86, 82, 19, 84, 89, 6, 24, 90, 92, 89, 82,
					65, 94, 89, 65, 24 }, ArgPacker.pack(
							ApiCallHelper.lookup(shortTable(), 0x1ac1a7 ^ IntXorHelper.unmask(CompatUtils2.seed()), 0x1ac8c0 ^ IntXorHelper.unmask(ApiBridgeSocket.seed()), 0x1acc5a ^ IntXorHelper.unmask(MenuHelper.seed()))),
					1.802126715E09)), getOutFile(this))), t);
		}
	}

	/**
	 * Returns outStream when XorStrings.flag() is negative, and null otherwise.
	 */
	public static OutputStream getOutStream(Object object) {
		return XorStrings.flag() < 0 ? ((ScriptWriter) object).outStream : null;
	}

	/**
	 * Returns null unless SocketFlags.flag() is zero or below; a null result makes dump() allocate
	 * a new buffer.
	 */
	public static byte[] getBuffer(Object object) {
		return SocketFlags.flag() <= 0 ? ((BaseLib) object).buffer : null;
	}

	public static File getDataFile(Object object) {
		return GuardedCalls.flag() < 0 ? ((ScriptWriter) object).dataFile : null;
	}

	/**
	 * Every lookup in this class receives this result, which is null when the flag is not
	 * negative.
	 */
	public static short[] shortTable() {
		return IntToString.flag() < 0 ? TABLE : null;
	}

	/**
	 * Writes only when GuardedCalls.flag() is zero or below; otherwise target is left unchanged.
	 */
	public static void putCharsOn(Object object, Object target, int off, Object value) {
		if (GuardedCalls.flag() <= 0) {
			((ScriptWriter) object).putChars((byte[]) target, off, (String) value);
		}
	}

	public static BaseLib getLib(Object object) {
		return AppHelper.flag() < 0 ? ((ScriptWriter) object).baseLib : null;
	}

	/**
	 * Unlike the other accessors, this one passes the field on when the flag is zero or positive.
	 */
	public static File getOutFile(Object object) {
		return CompatUtils2.flag() >= 0 ? ((ScriptWriter) object).outFile : null;
	}

	/**
	 * Returns 0 without writing when LuaSupport.flag() is not positive, so no size digits or
	 * checksum are placed.
	 */
	public static int sumCharsOn(Object object, Object target, int off, int value) {
		return LuaSupport.flag() > 0 ? ((ScriptWriter) object).sumChars((byte[]) target, off, value) : 0;
	}

	/**
	 * Returns null unless AsmSupport.flag() is negative.
	 */
	public static DataOutputStream getDataOut(Object object) {
		return AsmSupport.flag() < 0 ? ((ScriptWriter) object).dataOut : null;
	}

}
