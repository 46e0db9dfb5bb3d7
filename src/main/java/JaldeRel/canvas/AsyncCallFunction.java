package JaldeRel.canvas;

import JaldeRel.socket.AppHelpers;

import android.internal.InvalidateCalls;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

	class AsyncCallFunction extends VarargsFunction {
		/**
		 * Starts the thread only when AppHelpers.state() is 0 or less.
		 */
		public static void startThread(Object thread) {
			if (AppHelpers.state() <= 0) {
				((AsyncCallThread) thread).start();
			}
		}

		public static LuaValue noneResult() {
			return InvalidateCalls.state() >= 0 ? NONE : null;
		}

		final CanvasLib lib;

		AsyncCallFunction(CanvasLib lib) {
			this.lib = lib;
		}

		@Override
		public Varargs invoke(Varargs args) {
			// Returns at once without waiting; the Lua caller gets no result from the function run
			// on the thread.
			startThread(new AsyncCallThread(this, args));
			return noneResult();
		}
	}
