package JaldeRel.canvas;

import L.Mx.VarargsAccess;

import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.ext.BitmapWidthCalls;
import android.graphics.Bitmap;

import lasm.IntValues;
import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

	class BitmapSizeFunction extends VarargsFunction {
		/**
		 * Returns null unless VarargsAccess.state() is at least 0.
		 */
		public static LuaTable toTable(Object values) {
			return VarargsAccess.state() >= 0 ? LuaValue.listOf((LuaValue[]) values) : null;
		}

		final BitmapLib lib;

		BitmapSizeFunction(BitmapLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			// The first argument is the bitmap; a two-entry table of width then height is
			// returned.
			Bitmap bm = AppHelpers.toBitmap(ApiBridge.arg(args, 1));
			int width = BitmapWidthCalls.getWidth(bm);
			int height = ArgPacker.heightOf(bm);
			return toTable(new LuaValue[] { IntValues.valueOf(width), IntValues.valueOf(height) });
		}
	}
