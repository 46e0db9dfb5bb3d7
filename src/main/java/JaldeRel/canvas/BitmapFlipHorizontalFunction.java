package JaldeRel.canvas;

import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.ext.OverlayViewCalls;
import android.ext.BitmapWidthCalls;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.lang.ViewLibCalls;
import android.menu.CheckFloatCalls;

import lasm.ArgPacker;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

	class BitmapFlipHorizontalFunction extends VarargsFunction {
		final BitmapLib lib;

		BitmapFlipHorizontalFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			Bitmap bm = AppHelpers.toBitmap(ApiBridge.arg(args, 1));
			int width = BitmapWidthCalls.getWidth(bm);
			int height = ArgPacker.heightOf(bm);
			Matrix matrix = new Matrix();
			// The X scale is width divided by argument 2. For example, width 300 with argument 150
			// gives a scale of 2.0, and the Y scale stays 1.0.
			OverlayViewCalls.postScale(matrix, width / CheckFloatCalls.checkfloat(args, 2), 1.0f);
			return ApiCallHelper.wrap(ViewLibCalls.createBitmap(bm, 0, 0, width, height, matrix, true));
		}
	}
