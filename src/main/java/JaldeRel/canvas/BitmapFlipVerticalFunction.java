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

	class BitmapFlipVerticalFunction extends VarargsFunction {
		final BitmapLib lib;

		BitmapFlipVerticalFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			Bitmap bm = AppHelpers.toBitmap(ApiBridge.arg(args, 1));
			int width = BitmapWidthCalls.getWidth(bm);
			int height = ArgPacker.heightOf(bm);
			Matrix matrix = new Matrix();
			// The Y scale is height divided by argument 2. For example, height 200 with argument
			// 100 gives a scale of 2.0, and the X scale stays 1.0.
			OverlayViewCalls.postScale(matrix, 1.0f, height / CheckFloatCalls.checkfloat(args, 2));
			return ApiCallHelper.wrap(ViewLibCalls.createBitmap(bm, 0, 0, width, height, matrix, true));
		}
	}
