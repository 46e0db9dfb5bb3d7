package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.LogWarnCalls;
import android.graphics.Bitmap;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

import app.crypto.CompatTools;

	class BitmapRecycleFunction extends VarargsFunction {
		/**
		 * Returns NONE only when the check is 0 or below; otherwise it returns null.
		 */
		public static LuaValue none() {
			return LogWarnCalls.flag() <= 0 ? NONE : null;
		}

		final BitmapLib lib;

		BitmapRecycleFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			// The bitmap is recycled in place and nothing is returned, so the Lua value should not
			// be drawn afterwards.
			Bitmap bm = AppHelpers.toBitmap(ApiBridge.arg(args, 1));
			CompatTools.recycle(bm);
			return none();
		}
	}
