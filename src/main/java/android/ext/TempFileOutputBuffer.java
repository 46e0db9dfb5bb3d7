/*
 * Collects text into an unlinked temporary file, or into a StringBuilder if the file cannot be set
 * up, and later returns what was collected. The constructor creates the file, opens a buffered
 * writer and a reader on it, then deletes its name so the open streams are the only access to it.
 * write encodes text to bytes and counts them. In file mode readAll can be used once: it closes
 * both streams, returns at most the last 256 KiB and marks the buffer consumed. In memory mode
 * readAll returns the whole text and may be called repeatedly.
 */
package android.ext;

import JaldeRel.XorHexDecoderV2;

import android.fix.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import luaj.ShortSegmentReader;
import luaj.lib.HexXorDecoderB;

import app.crypto.ChecksumTable;
import app.crypto.StringCrypto;
import app.crypto.StringTable;
import app.crypto.XorDecoder;

public class TempFileOutputBuffer {
	private static final short[] STRING_DATA = {2224, 2226, 2229, 2227, 2224, 2240, 2224, 2241, 2224, 2230, 2224, 2243, 3032,
			3034, 3032, 2986, 3037, 2986, 3037, 2985, 3032, 3032, 3037, 2987, 531, 529, 534, 534, 531, 615, 531, 611,
			534, 529, 534, 535, 1382, 1382, 1382, 1378, 1382, 1296, 1379, 1386, 1382, 1383, 1379, 1378, 825, 829, 828,
			830, 828, 845, 825, 825, 825, 824, 825, 817};
	private static final int CHECK_VALUE = ChecksumTable.compute(8311557);

	final StringBuilder memory;
	final OutputStream output;
	final FileInputStream input;
	/**
	 * Number of bytes sent to the file; set to -1 once readAll has consumed it, after which reads
	 * return a fixed message.
	 */
	int written;
	
	/**
	 * Constructor
	 */
	TempFileOutputBuffer() {

		StringBuilder builder = null;
		FileInputStream inpt = null;
		OutputStream outpt = null;
		try {
			File temp = Tools.getTempDir();
			String filename = String.valueOf(System.currentTimeMillis());
			filename = new StringBuilder(filename).append(XorDecoder.decodeText(new byte[] {72, 65, 11, 21},StringTable.lookup(TableStringDecryptor.decryptTable(STRING_DATA,0x1aa763 ^ StringDecoder.stringKey("\u06df\u06e2\u06e6"),0x1ab6d1 ^ StringDecoder.stringKey("\u06e3\u06e6\u06e0"),0xd445 ^ StringDecoder.stringKey("\u06e6\u06e6"))), false)).toString();
					
			File file = new File(temp, filename);
			file.createNewFile();

			//store content in the file
			outpt = new BufferedOutputStream(new FileOutputStream(file));
			inpt = new FileInputStream(file);
			//unlink the file; the open streams keep access to it
			file.delete();
		} catch (Throwable e) {
			Log.e(e);
			//fall back to memory
			builder = new StringBuilder();
		}

		// A non-null memory selects memory mode, even if a stream was opened before the failure.
		memory = builder;
		output = outpt;
		input = inpt;
		written = 0;
	}

	/**
	 * Writes to the temporary file or to memory.
	 * @param value text to append
	 */
	public void write(String value) {
		if (memory == null){
			try {
				// Text is encoded with the platform default charset, so written counts bytes
				// rather than characters.
				byte[] b = value.getBytes();
				output.write(b);
				written += b.length;
			} catch(Throwable e) {
				// Write errors are logged and dropped, and the failed chunk is not added to
				// written.
				Log.e(e);
			}
		} else 
			memory.append(value);
	}

	/**
	 * Reads the content of this buffer; from a file only the last 256 KiB are read and the file is closed.
	 * @return content at time of call.
	 */
	public String readAll() {
		// A consumed file buffer answers with a fixed decoded message and leaves the closed
		// streams alone.
		if (written < 0)
			return XorDecoder.decodeDouble(new byte[] {94, 77, 16, 22, 18, 7, 86, 24, 0, 3, 94, 9, 86, 92, 67, 13, 92, 9, 74, 24, 12, 12, 81, 0},StringTable.lookup(ShortSegmentReader.readSegment(STRING_DATA,0x1ac169 ^ StringDecoder.stringKey("\u06e6\u06e0\u06df"),0x1aabb7 ^ StringDecoder.stringKey("\u06e0\u06e7\u06e2"),0x1ac26e ^ StringDecoder.stringKey("\u06e8\u06e5\u06e3"))),-1.745753578E9);
		else if (memory == null) {
			try {
				int len = this.written;
				// The buffer is marked consumed before any stream call, so a failure below still
				// sends later calls to the first branch.
				written = -1;
				// Closing flushes the buffered writer, so every counted byte is in the file before
				// reading.
				output.close();
				int keep = 256 * 1024;
				// For example, len 300000 exceeds 262144, so 37856 bytes are skipped and the last
				// 262144 are read; len 1000 reads all 1000 bytes.
				if (len > keep)
					input.skip(len - keep);
				else
					keep = len;

				byte[] b = new byte[keep];
				int r = input.read(b);
				input.close();
				// Logs the number of bytes read, the kept size and the total length.
				Log.d(new StringBuilder(XorDecoder.decodeDouble(new byte[] {42, 92, 5, 70, 70, 91, 20, 90, 18, 18, 21, 75, 15, 73, 7, 92, 21, 74, 3, 82, 6, 70, 8, 24},StringTable.lookup(StringCrypto.decodeSegment(STRING_DATA,0x1ac63a ^ StringDecoder.stringKey("\u06e7\u06e8\u06e3"),0x1aae8f ^ StringDecoder.stringKey("\u06e1\u06df\u06e1"),0x1ac76f ^ StringDecoder.stringKey("\u06e7\u06e1\u06e3"))),2.823752E7)).append(r).append(XorDecoder.decodeFloat(new byte[] {95, 66, 17, 66, 3, 92, 68, 95, 68},StringTable.lookup(HexXorDecoderB.decodeSegment(STRING_DATA,0x1ab6f8 ^ StringDecoder.stringKey("\u06e3\u06e6\u06df"),0x1aaf72 ^ StringDecoder.stringKey("\u06e1\u06e7\u06e4"),0x1ac494 ^ StringDecoder.stringKey("\u06e6\u06e3\u06e4"))),1.755856E9F)).append(keep).append(XorDecoder.decodeLong(new byte[] {14, 68, 3, 77, 95, 93, 21, 89, 69},StringTable.lookup(XorHexDecoderV2.decodeSegment(STRING_DATA,0x1aaad2 ^ StringDecoder.stringKey("\u06e0\u06e0\u06e2"),0x1abe6b ^ StringDecoder.stringKey("\u06e5\u06e6\u06e8"),0x1acaef ^ StringDecoder.stringKey("\u06e8\u06e8\u06e6"))),872959929L)).append(len).toString());
				// If nothing was read, or an exception occurred, the table lookup fallback below
				// is returned instead.
				if (r > 0)
					return new String(b, 0, r);
			} catch(Throwable e) {
				Log.e(e);
			}
			return StringTable.lookup("");
		} else
			return memory.toString();
	}

}
