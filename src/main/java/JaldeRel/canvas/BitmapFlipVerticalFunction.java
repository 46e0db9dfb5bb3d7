package JaldeRel.canvas;

import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.ext._u6e4u6e1u6e2;
import android.ext._u6e4u6e1u6e8;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.lang._u6e4u6e6u6e0;
import android.menu._u6e4u6e7u6e3;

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
			int width = _u6e4u6e1u6e8._ۣ۟ۤ(bm);
			int height = ArgPacker.heightOf(bm);
			Matrix matrix = new Matrix();
			// The Y scale is height divided by argument 2. For example, height 200 with argument
			// 100 gives a scale of 2.0, and the X scale stays 1.0.
			_u6e4u6e1u6e2._۟۠ۢ(matrix, 1.0f, height / _u6e4u6e7u6e3._ۣ۟ۤ(args, 2));
			return ApiCallHelper.wrap(_u6e4u6e6u6e0._۟۠(bm, 0, 0, width, height, matrix, true));
		}
	}
