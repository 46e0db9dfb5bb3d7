/*
 * Builds and shows the image dialog for an ImageLoader call. run() inflates a layout, puts the
 * loader's bitmap into its ImageView and makes the ScrollView fill its viewport. It then shows an
 * AlertDialog holding that view and a positive button, plus a message when the loader's url text
 * is not blank. Because the task reads the loader's bitmap and url fields, ImageLoader.invoke must
 * set both before it hands the task to an executor.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.CompatHelper;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.ext.CodecHelpers;
import android.fix.ImageView;
import android.fix.ScrollView;
import android.graphics.Bitmap;
import android.lang.IntXorHelper;
import android.view.View;
import android.view.ViewGroup;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;

import app.crypto.BuilderCalls;
import app.crypto.CompatUtils2;
import app.crypto.StringUtils;

class ImageDialogTask implements Runnable {
	/**
	 * Code table passed, with three run-time keys, to StringUtils.decodeShorts when the positive
	 * button label is built; only that decoder gives it meaning.
	 */
	private static final short[] DIALOG_CODES = { 2126, 2127, 2123, 2127,
			2126, 2104, 2126, 2107, 2123, 2127, 2123, 2108 };

	/**
	 * Loader whose bitmap and url fields supply the dialog's image and message; it is set once, in
	 * the constructor.
	 */
	private final ImageLoader loader;

	ImageDialogTask(ImageLoader loader) {
		this.loader = loader;
	}

	static ImageLoader loaderOf(ImageDialogTask o) {
		return loaderFrom(o);
	}

	/**
	 * Each static accessor returns the field only when its guard call meets the shown comparison,
	 * and null otherwise, so run() can receive a null bitmap or url.
	 */
	public static Bitmap bitmapFrom(Object value) {
		return LuaSupport.guardSupport() > 0 ? ((ImageLoader) value).bitmap
				: null;
	}

	public static ImageLoader loaderFrom(Object value) {
		return ProxyHelper.guardProxy() >= 0 ? ((ImageDialogTask) value).loader
				: null;
	}

	public static String urlFrom(Object value) {
		return CompilerUtils.guardUtils() >= 0 ? ((ImageLoader) value).url
				: null;
	}

	public static short[] dialogCodes() {
		return AppHelpers.guardApp() <= 0 ? DIALOG_CODES
				: null;
	}

	@Override
	public void run() {
		// The ImageView and ScrollView ids are resolved at run time; the image view receives the
		// loader's bitmap even when that is null.
		View root = CanvasTableC.inflate(2131034114, (ViewGroup) null);
		ViewHelpers.setImageBitmap(
				(ImageView) ArgPacker.findView(root,
						DispatchHelpers.resolveId(2138165855)),
				bitmapFrom(loaderFrom(this)));
		LuaHelpers.setFillViewport(
				(ScrollView) ArgPacker.findView(root,
						DispatchHelpers.resolveId(2138166059)), true);
		AlertDialog.Builder builder = IntXorHelper.newBuilder();
		byte[] encoded = { (byte) 0xd7, (byte) 0xc3, (byte) 0x99,
				(byte) 0xd3, (byte) 0xcd, (byte) 0xf8 };
		short[] table = dialogCodes();
		int seed = 0x1abb45 ^ IntXorHelper.xorOf(LuaBridge.bridgeValue());
		// The button label is decoded at run time from the byte array, the code table and three
		// keys; the click listener is null, so no handler in this code runs when the button is
		// pressed.
		AlertDialog.Builder dialogBuilder = BuilderCalls.setView(
				AppHelperC.setPositiveButton(
						builder,
						CodecHelpers.decodeWith(
								encoded,
								ArgPacker.unpack(StringUtils.decodeShorts(
										table,
										0x1abe24 ^ IntXorHelper.xorOf(CanvasTableC
												.canvasValue()),
										0xdc4a ^ IntXorHelper.xorOf(CompatHelper
												.compatValue()),
										seed)), 1128888579L),
						(DialogInterface.OnClickListener) null), root);
		String message = urlFrom(loaderFrom(this));
		// A blank url leaves the dialog without a message, showing only the image and the button.
		if (!StringUtils.isBlank(message,
				ArgPacker.unpack(ProxyHelper.defaultString())))
			CompatUtils2.setMessage(dialogBuilder, message);
		AppHelperC.showDialog(BufferReverser.create(dialogBuilder));
	}
}
