package luaj.lib;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Where a {@link TeeInputStream} copies what it reads: the bytes go to sink, and the number of
 * bytes of each stream, once it ends, to dataOut.
 */
public class TeeOutput {
	final OutputStream sink;
	final DataOutputStream dataOut;

	public TeeOutput(OutputStream sink, DataOutputStream dataOut) {
		this.sink = sink;
		this.dataOut = dataOut;
	}
}
