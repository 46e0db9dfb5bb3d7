package android.ext;

import JaldeRel.StringDecoder2;

import android.app.DumpSlicer;
import android.fix.StringHasher;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import lasm.ShortArrayDecoder;
import lasm.ShortDecoder;

import luaj.LuaClosure;
import luaj.LuaValue;
import luaj.Print;
import luaj.Varargs;

import app.crypto.StringTable;
import app.crypto.TextDecoder;

final class DumpFunctionToFile extends AbstractDumpFunction {

	private static final short[] KEY_DATA = {3088, 3092, 3088, 3089, 3088, 3171, 3088, 3097, 3088, 3094, 3088, 3170, 1911,
			1919, 1911, 1905, 1906, 1918, 1911, 1793, 1906, 1910, 1911, 1796, 1005, 996, 1000, 1003, 1005, 926, 1005,
			921, 1005, 1001, 1005, 923, 1744, 1751, 1744, 1751, 1749, 1696, 1744, 1700, 1749, 1746, 1749, 1700};

	final Script script;

	DumpFunctionToFile(Script script) {
		this.script = script;
	}

	@Override
	protected int getNumArgs() {
		return 2;
	}

	@Override
	public Varargs call(Varargs args) {
		LuaClosure c = args.checkclosure(1);
		String filename = args.checkjstring(2);
		LuaValue ret = LuaValue.TRUE;

		PrintStream originalPrintStream = Print.ps;
		try {
			FileOutputStream fw = new FileOutputStream(filename);
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fw, 65536);
			Print.ps = new PrintStream(bufferedOutputStream);

			// Dump the function into the buffered output stream
			Print.print(c.p);

			// Flush the buffered output stream and close it
			Print.ps.close();

			// Save additional information
			int key = 0x1ab1c7 ^ StringHasher.hash("\u06e5\u06e2\u06e4");
			Print.saveTail(c, new StringBuilder(String.valueOf(filename)).append(
					TextDecoder.decodeFlags(new byte[] { 27, 70, 85, 88, 88},
							StringTable.toKey(DumpSlicer.slice(KEY_DATA, 0x1aaf05 ^ StringHasher.hash("\u06e1\u06e3\u06e7"),
									0xdced ^ StringHasher.hash("\u06e7\u06e8"), key)), false, false)).toString());
		} catch (Throwable e) {
			int key = 0xdb01 ^ StringHasher.hash("\u06e2\u06e8");
			String prefix = TextDecoder.decodeBool(new byte[] { 127, 84, 8, 91, 6, 81, 25, 81, 20, 90, 19, 21},
					StringTable.toKey(ShortArrayDecoder.decode(KEY_DATA, 0x1aa70d ^ StringHasher.hash("\u06df\u06df\u06e1"),
							0x1aaacd ^ StringHasher.hash("\u06e0\u06df\u06e0"), key)), true);
			StringBuilder builder = new StringBuilder(prefix).append(c);
			int key2 = 0x1ac297 ^ StringHasher.hash("\u06e6\u06df\u06e3");
			Log.d(builder.append(TextDecoder.decodeDouble(new byte[] { 24, 12, 90, 65, 89, 22, 31},
					StringTable.toKey(ShortDecoder.decode(KEY_DATA, 0xdc84 ^ StringHasher.hash("\u06e5\u06e1"),
							0x1aaace ^ StringHasher.hash("\u06e0\u06df\u06e1"), key2)), 609106926.0)).append(filename).append('\'').
					toString(), e);
			ret = LuaValue.valueOf(Script.toString(e));
		}

		Print.ps = originalPrintStream;
		return ret;
	}

	@Override
	String getName() {
		int key = 0x1ac702 ^ StringHasher.hash("\u06e6\u06e4\u06e5");
		return TextDecoder.decodeInt(new byte[] { 7, 14, 22, 12, 90, 71, 67, 20, 69, 7},
						 StringTable.toKey(StringDecoder2.decode(KEY_DATA, 0x1ac8c3 ^ StringHasher.hash("\u06e8\u06e0\u06df"),
								 0x1aa72d ^ StringHasher.hash("\u06df\u06e0\u06e2"), key)), -10228);
	}
}
