package android.ext;

import JaldeRel.socket.HexStringDecoder2;

import android.fix.StringHasher;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.ScriptCodec;
import app.crypto.StringTable;
import app.crypto.TextDecoder;

public final class NetworkConnectedFunction extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {900, 902, 897, 900, 897, 1010, 897, 904, 897, 903, 897, 1011, 769, 775, 772,
			768, 769, 883, 772, 883, 772, 775, 769, 777, 761, 767, 761, 765, 761, 654, 764, 756, 764, 765, 764, 648};

	final Script script;

	NetworkConnectedFunction(Script script) {
		this.script = script;
	}

	// True when an active interface with addresses carries one of the two encoded names.
	public static boolean isNetworkConnected() {
		try {
			Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();
			if (nifs != null) {
				for (NetworkInterface nif : Collections.list(nifs)) {
					if (nif.isUp() && nif.getInterfaceAddresses().size() != 0) {
						int key = 0x1abd93 ^ StringHasher.hash("\u06e5\u06e4\u06e1");
						if (!TextDecoder.decodeFlags(new byte[] { 18, 67, 90, 1},
								StringTable.toKey(ScriptCodec.decode(KEY_DATA,
										0x1ab6be ^ StringHasher.hash("\u06e3\u06e5\u06e0"),
										0xdc4e ^ StringHasher.hash("\u06e2\u06e4"), key)), false, false).equals(nif.getName())) {
							int key2 = 0x1ab42c ^ StringHasher.hash("\u06e3\u06e8\u06e2");
							if (!TextDecoder.decodeFlags(new byte[] { 71, 18, 67, 83},
									StringTable.toKey(HexStringDecoder2.decode(KEY_DATA,
											0x1aab2e ^ StringHasher.hash("\u06e0\u06e2\u06e4"),
											0x1ac905 ^ StringHasher.hash("\u06e8\u06e1\u06e2"), key2)), true, false).equals(nif.getName())) {
								continue;
							}
						}
						return true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected int getNumArgs() {
		return 0;
	}

	@Override
	public Varargs call(Varargs args) {
		return LuaValue.valueOf(isNetworkConnected());
	}

	@Override
	String getName() {
		int key = 0x1ac74f ^ StringHasher.hash("\u06e7\u06e3\u06df");
		return TextDecoder.decodeFloat(new byte[] { 5, 5, 77, 89, 64, 98, 18, 12, 75, 25, 19, 25, 92, 66, 1, 95, 92, 88},
				StringTable.toKey(KeyTableDecoder.decode(KEY_DATA, 0x1aaf67 ^ StringHasher.hash("\u06e1\u06e7\u06e5"),
						0x1aaacc ^ StringHasher.hash("\u06e0\u06df\u06df"), key)), -373807940.0f);
	}
}
