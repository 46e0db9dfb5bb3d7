package JaldeRel.canvas;

import L.Mx.VarargsAccess;

import JaldeRel.socket.ApiCallHelper;

import android.lang.BitmapFileCalls;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

	class BitmapEncodeFunction extends VarargsFunction {
		final BitmapLib lib;

		BitmapEncodeFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			// Takes only the first argument; any others are ignored.
			return ApiCallHelper.wrap(BitmapFileCalls.decodeFile(VarargsAccess.arg(args, 1)));
		}
	}
