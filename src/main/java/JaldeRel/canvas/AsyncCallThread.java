package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.socket.ApiBridge;

import android.fix.OverlayHideCalls;

import luaj.LuaError;
import luaj.LuaFunction;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.ScrollViewCalls;

import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;

	class AsyncCallThread extends Thread {
		/**
		 * The args are held by reference from invoke, so the same Varargs object is read on the
		 * worker thread.
		 */
		public static Varargs argsOf(Object thread) {
			return OverlayHideCalls.state() >= 0 ? ((AsyncCallThread) thread).args : null;
		}

		public static LuaValue callFunction(Object fn) {
			return CompatUtils.state() <= 0 ? ((LuaFunction) fn).call() : null;
		}

		public static LuaValue callFunctionWith(Object fn, Object arg1) {
			return OverlayHideCalls.state() >= 0 ? ((LuaFunction) fn).call((LuaValue) arg1) : null;
		}

		final AsyncCallFunction owner;
		final Varargs args;

		AsyncCallThread(AsyncCallFunction owner, Varargs args) {
			this.owner = owner;
			this.args = args;
		}

		@Override
		public void run() {
			// Argument 1 must be a function.
			LuaFunction fn = ScrollViewCalls.checkfunction(argsOf(this), 1);
			try {
				// With exactly one argument the function is called with no arguments; otherwise
				// only argument 2 is passed and any later arguments are dropped.
				if (ApiBridge.narg(argsOf(this)) == 1) {
					callFunction(fn);
				} else {
					callFunctionWith(fn, AppUtils.arg(argsOf(this), 2));
				}
			} catch (Exception e) {
				// Rethrown on the worker thread, so the error ends that thread and never reaches
				// the Lua code that started it.
				throw new LuaError(RuntimeHelper.describe(e));
			}
		}
	}
