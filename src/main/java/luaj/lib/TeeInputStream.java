package luaj.lib;

import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketUtils;

import android.ext.AddressGate;
import android.ext.ShortArrays;
import android.ext.StreamGate;
import android.fix.ByteArrayWriter;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lasm.ArgPacker;

import luaj.BufferAccess;
import luaj.compiler.LuaSupport;

import app.crypto.RuntimeHelper;

/**
 * {@link InputStream} that copies every byte read to the sink of its {@link TeeOutput};
 * at the end of the stream the number of bytes read is handed to the output's data stream.
 */
class TeeInputStream extends InputStream {
	private static final short[] ENCODED = {1545, 1550, 1545, 1545, 1548, 1660, 1545, 1545, 1545, 1544, 1548, 1656};
	final BaseLib lib ;
	private final InputStream stream;
	private final TeeOutput output;
	/**
	 * Bytes read so far; back to 0 once their number is written, so that another read at the end
	 * writes no second record.
	 */
	private int count = 0;
	
	TeeInputStream(BaseLib lib, InputStream stream, TeeOutput output) {
		this.lib = lib;
		this.stream = stream;
		this.output = output;
	}
	
	/**
	 * Each accessor returns its field only when its probe check passes, otherwise null or 0.
	 */
	public static DataOutputStream dataOutOf(Object o) {
		return ApiBridge.probe() >= 0 ? ((TeeOutput) o).dataOut : null;
	}
	
	public static TeeOutput outputOf(Object o) {
		return AppHelpers.probe() < 0 ? ((TeeInputStream) o).output : null;
	}
	
	public static OutputStream sinkOf(Object o) {
		return ObjectWrappers.probe() < 0 ? ((TeeOutput) o).sink : null;
	}
	
	public static short[] encodedData() {
		return RuntimeHelper.probe() < 0 ? ENCODED : null;
	}
	
	public static int countOf(Object o) {
		return BufferReverser.probe() < 0 ? ((TeeInputStream) o).count : 0;
	}
	
	public static InputStream streamOf(Object o) {
		return StreamGate.probe() > 0 ? ((TeeInputStream) o).stream : null;
	}
	
	@Override
	public int read() throws IOException {
		// A failure here is outside the try below, so it reaches the caller.
		int c = LuaSupport.read(streamOf(this));
		try {
			if ( c != -1 ) {
				// The byte goes to the sink before it is counted, so count equals the bytes passed
				// on.
				ByteArrayWriter.write(sinkOf(outputOf(this)), c);
				count = countOf(this) + 1;
			} else if ( countOf(this) > 0 ) {
				StringDecoder3.flushTo(dataOutOf(outputOf(this)), countOf(this) );
				count = 0;
			}
		} catch ( Throwable t ) {
			byte[] bs = {112, 82, 15, 84, 86, 7, 22, 68, 20, 81, 71, 6, 22, 95, 9, 95, 19, 5, 95, 95, 3};
			short[] ss = encodedData();
			int key = 0x1ab87d ^ IntXorHelper.mix(AddressGate.seed());
			ErrorHandler.report(ByteArrayDecoder.decode(bs,
					ArgPacker.pack(ShortArrays.slice(ss,
					0x1ac266 ^ IntXorHelper.mix(BufferAccess.seed()),
					0x1ac987 ^ IntXorHelper.mix(SocketUtils.seed()), key)), 9280), t);
		}
		return c;
	}
}
