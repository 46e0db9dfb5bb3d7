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

	class BitmapFlipHorizontalFunction extends VarargsFunction {
		final BitmapLib lib;

		BitmapFlipHorizontalFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			Bitmap bm = AppHelpers.toBitmap(ApiBridge.arg(args, 1));
			int width = _u6e4u6e1u6e8._ۣ۟ۤ(bm);
			int height = ArgPacker.heightOf(bm);
			Matrix matrix = new Matrix();
			// The X scale is width divided by argument 2. For example, width 300 with argument 150
			// gives a scale of 2.0, and the Y scale stays 1.0.
			_u6e4u6e1u6e2._۟۠ۢ(matrix, width / _u6e4u6e7u6e3._ۣ۟ۤ(args, 2), 1.0f);
			return ApiCallHelper.wrap(_u6e4u6e6u6e0._۟۠(bm, 0, 0, width, height, matrix, true));
		}
	}
