package android.ext;

import JaldeRel.socket.HexStringDecoder2;

import android.fix.StringDecoder;
import android.internal.LogHandlerBase;

import app.crypto.StringTable;
import app.crypto.XorDecoder;

/**
 * Log handler that sends each line both to the script and to the app log.
 */
class ScriptLogWriter extends LogHandlerBase {
	private static final short[] STRING_DATA = {2465, 2468, 2465, 2515, 2465, 2464, 2465, 2517, 2468, 2466, 2468, 2515};

	/** Script that receives the log lines */
	final Script script;
	/** Whether this is debug log or normal log*/
	final boolean debug;
	
	/**
	 * Constructor
	 * @param script Script 
	 * @param debug True if used for debug 
	 */
	public ScriptLogWriter(Script script, boolean debug) {
		this.script = script;
		this.debug = debug;
	}
	
	@Override
	protected void write(String line) {
		script.logLine(debug, line);
		// The script gets the line before the prefix is added. The app log gets the prefixed line
		// at debug or info level, as chosen by the debug flag.
		line = new StringBuilder(XorDecoder.decodeDouble(new byte[] {71, 91, 75, 92, 17, 22, 14, 24},StringTable.lookup(HexStringDecoder2.decodeSegment(STRING_DATA,0x1aaf44 ^ StringDecoder.stringKey("\u06e1\u06e5\u06e8"),0x1aa78f ^ StringDecoder.stringKey("\u06df\u06e3\u06e7"),0x1ab395 ^ StringDecoder.stringKey("\u06e4\u06e1\u06e1"))),-1.65606081E8)).append(line).toString();
		if (debug)
			Log.d(line);
		else
			Log.i(line);
	} 
	
}
