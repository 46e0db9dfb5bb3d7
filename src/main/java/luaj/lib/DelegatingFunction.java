/*
 * Hands a Lua call to LuaBridge.execute. It passes the globals reached through the owning BaseLib,
 * this function, the required first argument and the optional second one.
 */
package luaj.lib;

import JaldeRel.socket.SocketHelper;

import android.ext.AddressGate;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.Varargs;
import luaj.compiler.LuaBridge;

/** Forwards its first two arguments, together with the library's globals and itself. */
final class DelegatingFunction extends VarargsFunction {
	final BaseLib lib;
	DelegatingFunction(BaseLib lib) {
		this.lib = lib;
	}
	public static BaseLib libOf(Object function) {
		return StringDecoder.guard() < 0 ? ((DelegatingFunction) function).lib : null;
	}
	public static Globals globalsOf(Object lib) {
		return AddressGate.guard() < 0 ? ((BaseLib) lib).globals : null;
	}
	@Override
	public Varargs invoke(Varargs args) {
		// Argument 1 is checked and must be present, while argument 2 may be absent.
		return LuaBridge.execute(globalsOf(libOf(this)), this, ArgPacker.checkArg(args, 1),
				SocketHelper.optArg(args, 2));
	}
}
