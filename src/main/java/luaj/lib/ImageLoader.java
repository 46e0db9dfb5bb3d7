/*
 * Provides a Lua-callable function that finds a bitmap for its first argument and shows it in a
 * dialog. invoke() tries the sources in a fixed order: base64 text, then a URL with optional
 * headers from a Lua table, then a byte conversion of the string, and finally a bundled drawable.
 * The first non-null bitmap is kept in the bitmap field, and the optional third argument is stored
 * in url as the dialog message. An ImageDialogTask then reads both fields. invoke returns the
 * awaited result, or a failure value if scheduling or waiting throws.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketUtils;

import android.app.AppHelperC;
import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.ext.AddressGate;
import android.ext.AndroidLuaBridge;
import android.ext.ExtValues;
import android.ext.GuardedCalls;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import lasm.ArgPacker;
import lasm.AsmHelperA;

import luaj.BufferAccess;
import luaj.LuaTable;
import luaj.Varargs;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

public final class ImageLoader extends VarargsFunction {
	/**
	 * Image chosen by invoke and read by ImageDialogTask; it stays null only if every source, the
	 * drawable included, yields null.
	 */
	Bitmap bitmap;
	/**
	 * Message text for the dialog, taken from the optional third argument.
	 */
	String url;

	/**
	 * Renders the drawable at its intrinsic size, setting the bounds first so that draw covers the
	 * whole bitmap; the bitmap config depends on whether opacityOf reports PixelFormat.OPAQUE.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = SocketHelper.getIntrinsicWidth(drawable);
		int height = AppHelperC.intrinsicHeight(drawable);
		BufferAccess.setBounds(drawable, 0, 0, width, height);
		Bitmap bitmap = ObfuscatedHelpers.createBitmap(
				width,
				height,
				AddressGate.opacityOf(drawable) != PixelFormat.OPAQUE ? CompatHelper
						.argb8888() : ApiCallHelper.rgb565());
		CanvasTableC.drawTo(drawable, new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Any exception from decoding is logged and gives null, so invoke moves on to the next source.
	 */
	public static Bitmap decodeBase64(String content) {
		Bitmap bitmap = null;
		try {
			bitmap = LengthGate.decodeBitmap(content);
		} catch (Exception e) {
			StringDecoder.logError(e);
		}
		return bitmap;
	}

	/**
	 * Converts the string to bytes with AsmHelperA.bytesOf and decodes them as an image stream; an
	 * IOException is logged and gives null.
	 */
	public static Bitmap loadBytes(String URL) {
		Bitmap bitmap = null;
		try {
			// keeps the IOException handler valid
			if (false) {
				throw (IOException) null;
			}
			ByteArrayInputStream in = new ByteArrayInputStream(
					AsmHelperA.bytesOf(URL));
			bitmap = MenuCompatUtils.decodeStream(in);
			ObjectBridge.closeQuietly(in);
		} catch (IOException ioe) {
			LuaHelpers.logError(ioe);
		}
		return bitmap;
	}

	/**
	 * Opens the URL and copies every key/value pair of headers onto the request as strings, then
	 * turns on redirect following and connects.
	 */
	public static Bitmap loadUrl(String URL, LuaTable headers) {
		Bitmap bitmap = null;
		try {
			URL u = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) LuaSupport
					.openConnection(u);
			if (IntToString.tableSize(headers) > 0) {
				LuaTable.Iterator it = CompatHelpers.iteratorOf(headers);
				while (ProxyHelper.next(it))
					MenuHelper.setHeader(conn,
							IntXorHelper.asString(SocketUtils.nextKey(it)),
							IntXorHelper.asString(AppHelperUtils.valueOf(it)));
			}
			FileGate.setInstanceFollow(conn, true);
			AndroidLuaBridge.connect(conn);
			String u2;
			try {
				// After the first response, the text from ByteArrayWriter.urlOf is taken as a
				// second address. If it is longer than five characters (for example a 20-character
				// URL), the first connection is dropped and that address is opened instead; any
				// exception here is swallowed and reading continues on conn as it then stands.
				ApiGateway.getResponseCode(conn);
				u2 = FileGate.textOf(ByteArrayWriter.urlOf(conn));
				if (LengthGate.lengthOf(u2) > 5 && u2 != null) {
					MenuHelper.disconnect(conn);
					u = new URL(u2);
					conn = (HttpURLConnection) LuaSupport.openConnection(u);
					FileGate.setInstanceFollow(conn, true);
					AndroidLuaBridge.connect(conn);
				}
			} catch (Exception e) {
			}
			// The image is decoded straight from the connection stream; a malformed address or an
			// I/O failure is logged and returns null.
			InputStream in = GuardedCalls.openInput(conn);
			bitmap = MenuCompatUtils.decodeStream(in);
			ObjectBridge.closeQuietly(in);
		} catch (MalformedURLException mfe) {
			AppHelperC.logMalformed(mfe);
		} catch (IOException ioe) {
			LuaHelpers.logError(ioe);
		}
		return bitmap;
	}

	/**
	 * Each wrapper calls its loader only when its guard comparison holds and returns null
	 * otherwise, which makes invoke fall through to the next source.
	 */
	public static Bitmap loadBytesFrom(Object value) {
		return (LuaHelpers.guardHelpers() <= 0) ? loadBytes((String) value)
				: null;
	}

	public static Bitmap bitmapFrom(Object value) {
		return (ObjectBridge.guardBridge() > 0) ? ((ImageLoader) value).bitmap
				: null;
	}

	public static Bitmap loadUrlFrom(Object URL, Object headers) {
		return (LuaHelpers.guardHelpers() < 0) ? loadUrl((String) URL,
				(LuaTable) headers) : null;
	}

	public static Bitmap drawableFrom(Object value) {
		return (AndroidLuaBridge.guardBridge() < 0) ? drawableToBitmap((Drawable) value)
				: null;
	}

	public static Bitmap decodeBase64From(Object value) {
		return (app.crypto.CompatHelpers.guardCompatHelpers() > 0) ? decodeBase64((String) value)
				: null;
	}

	@Override
	public Varargs invoke(Varargs args) {
		// Argument 1 is required text; argument 3 defaults to the string from
		// ProxyHelper.defaultString.
		String URL = CompatHelper.stringArg(args, 1);
		url = AddressGate.optString(args, 3,
				ArgPacker.unpack(ProxyHelper.defaultString()));
		// each source is tried in turn, ending with a bundled drawable
		bitmap = decodeBase64From(URL);
		// Each later source is tried only while bitmap is still null, so a valid base64 argument
		// skips all network access.
		if (bitmapFrom(this) == null) {
			// Argument 2 is an optional header table; the empty default table means no headers are
			// set.
			bitmap = loadUrlFrom(URL, ScriptHelper.optTable(args, 2,
					new LuaTable()));
			if (bitmapFrom(this) == null) {
				bitmap = loadBytesFrom(URL);
				if (bitmapFrom(this) == null)
					bitmap = drawableFrom(ByteArrayDecoder.drawableOf(
							ResourceDecoder.resourcesOf(ApiGateway.context()),
							ExtValues.drawableId()));
			}
		}
		// invoke returns whatever BufferReverser.awaitResult yields after scheduling the task; an
		// exception there returns SocketUtils.failure() instead of reaching Lua.
		try {
			AppHelper.execute(new ImageDialogTask(this));
			return BufferReverser.awaitResult();
		} catch (Exception ignored) {
		}
		return SocketUtils.failure();
	}
}
