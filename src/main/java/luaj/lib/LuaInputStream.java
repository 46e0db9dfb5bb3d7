package luaj.lib;

import JaldeRel.AppHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.ObfuscatedHelpers;

import android.internal.ApiGateway;
import android.internal.AppHelperUtils;

import java.io.IOException;
import java.io.InputStream;

import luaj.BufferAccess;
import luaj.LuaString;
import luaj.LuaValue;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;

/**
 * InputStream over the strings obtained from a Lua value,
 * read one byte at a time.
 */
class LuaInputStream extends InputStream {
	
	/**
	 * Source of the chunks that read fetches once the current buffer is used up.
	 */
	final LuaValue value;
	byte[] buffer;
	int pos;
	/**
	 * Bytes left in buffer starting at pos. Zero means the next chunk must be fetched, and a
	 * negative value means the stream has ended for good.
	 */
	int count = 0;
	
	LuaInputStream( LuaValue v ) {
		this.value = v;
	}

	public static byte[] getBuffer(Object o) {
		return BufferAccess.state() <= 0 ? ((LuaInputStream) o).buffer : null;
	}

	public static int getPos(Object o) {
		return CompatUtils.state() < 0 ? ((LuaInputStream) o).pos : 0;
	}

	public static int getCount(Object o) {
		return AppHelper.state() < 0 ? ((LuaInputStream) o).count : 0;
	}

	public static LuaValue getValue(Object o) {
		return ApiGateway.state() > 0 ? ((LuaInputStream) o).value : null;
	}

	/** Read a single byte, or return -1 if the end of stream has been reached */
	@Override
	public int read() throws IOException {
		int i = -1;
		// a negative count marks the end of the stream
		if (getCount(this) >= 0) {
			if (getCount(this) == 0) {
				LuaValue s = ObfuscatedHelpers.call(getValue(this));
				if (ObjectBridge.isNil(s)) {
					// Nil ends the stream. The negative count makes every later read return -1
					// without fetching again.
					count = -1;
					return i;
				}
				LuaString ls = AppHelperUtils.toLuaString(s);
				buffer = AppHelpers.bytes(ls);
				pos = BufferAccess.offset(ls);
				count = AppHelpers.length(ls);
				// An empty chunk returns -1 but leaves count at zero, so the next read fetches
				// again.
				if (getCount(this) <= 0)
					return i;
			}
			count = getCount(this) - 1;
			byte[] bytes = getBuffer(this);
			int index = getPos(this);
			pos = index + 1;
			// Masking keeps the result in 0..255, so a 0xFF byte reads as 255 rather than the -1
			// end marker.
			i = bytes[index] & 0xff;
		}
		return i;
	}
	
}
