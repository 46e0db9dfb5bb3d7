/*
 * Computes a hex-encoded message digest of a file's contents or of a string and hands it back to
 * Lua as a string. invoke picks the charset and algorithm from the argument count, then checks
 * whether the first argument names an existing file. If it does, digestFileGuarded streams that
 * file; otherwise digestTextGuarded hashes the argument itself as text. Both digest methods catch
 * their exceptions and return a description of the failure in place of the hex string.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.ResourceDecoder;
import android.internal.AppHelperUtils;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import lasm.ArgPacker;

import luaj.Varargs;
import luaj.compiler.LuaSupport;

import app.crypto.EncodingUtils;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;

public final class DigestFunction extends VarargsFunction {
	/**
	 * Feeds the file through the digest in 8192-byte chunks, so large files are never loaded
	 * whole, and returns the hex digest or an exception description.
	 */
	public static String digestFile(File file, String algorithm) {
		FileInputStream stream = null;
		String result;

		try {
			MessageDigest digest = ArgPacker.newDigest(algorithm);
			stream = new FileInputStream(file);
			byte[] chunk = new byte[8192];
			int read;

			// Only the first read bytes of chunk are passed on, so a short final read does not
			// rehash stale bytes left over from the previous chunk.
			while ((read = LuaSupport.readInto(stream, chunk)) != -1) {
				MenuCompatUtils.update(digest, chunk, 0, read);
			}

			result = ResourceDecoder.toHex(ScriptHelper.finish(digest));
		} catch (Exception exception) {
			result = RuntimeHelper.describe(exception);
		} finally {
			// The stream is still null if creating the digest or opening the file failed, so there
			// is nothing to close. A close failure returns its own error string from the finally
			// block, which replaces even a successful digest.
			if (stream != null) {
				try {
					CompatHelpers.close(stream);
				} catch (IOException ioexception) {
					return AppHelperUtils.errorString(ioexception);
				}
			}

		}

		return result;
	}

	/**
	 * Encodes the text with the given charset before hashing, so the same string can give
	 * different digests under different charsets.
	 */
	public static String digestText(String data, String charset, String algorithm) {
		try {
			MessageDigest digest = ArgPacker.newDigest(algorithm);
			ArgPacker.update(digest, EncodingUtils.encode(data, charset));
			return ResourceDecoder.toHex(ScriptHelper.finish(digest));
		} catch (Exception exception) {
			return RuntimeHelper.describe(exception);
		}
	}

	public static String digestTextGuarded(Object data, Object charset, Object algorithm) {
		return app.crypto.CompatHelpers.levelK() >= 0 ? digestText((String) data, (String) charset, (String) algorithm) : null;
	}

	public static String digestFileGuarded(Object file, Object algorithm) {
		return ProxyHelper.levelL() >= 0 ? digestFile((File) file, (String) algorithm) : null;
	}

	@Override
	public Varargs invoke(Varargs varargs) {
		String path = CompatHelper.argString(varargs, 1);
		String charset = ArgPacker.unpack(ProxyHelper.defaultName());
		String algorithm = ProxyHelper.defaultName();
		// With three arguments they are path-or-text, charset and algorithm. With two, the second
		// is the algorithm and the charset keeps its default. With one argument, or more than
		// three, both defaults stay.
		if (ApiBridge.count(varargs) == 3) {
			charset = CompatHelper.argString(varargs, 2);
			algorithm = CompatHelper.argString(varargs, 3);
		}

		if (ApiBridge.count(varargs) == 2) {
			algorithm = CompatHelper.argString(varargs, 2);
		}

		// For example, with ("abc", "MD5") and no file named abc present, the text abc itself is
		// hashed using the default charset.
		File file = new File(path);
		return ProxyHelper.exists(file)
				? Casts.toLua(digestFileGuarded(file, algorithm))
				: Casts.toLua(digestTextGuarded(path, charset, algorithm));
	}
}
