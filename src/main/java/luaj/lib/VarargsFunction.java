/*
 * Serves as a base for library functions that take any number of arguments. Each fixed-arity call
 * packs its arguments into a Varargs, passes it through AndroidLuaBridge.bind, and reduces the
 * result with GuardedCalls.finish, while invoke hands the arguments to onInvoke through
 * invokeWith. Static helpers build the two- and three-argument Varargs behind a guard check.
 */
package luaj.lib;

import JaldeRel.canvas.IntToString;

import JaldeRel.socket.SocketUtils;

import android.ext.ExtHelper;
import android.ext.AndroidLuaBridge;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;

/** Base class for library functions whose fixed-argument calls are routed through {@link #invoke(Varargs)}. */
public abstract class VarargsFunction extends LibFunction {

  /** Construct a VarargsFunction */
  public VarargsFunction() {
  }
  
  public static Varargs build2(Object arg1, Object rest){
  	if(IntToString.probe() <= 0)
  		return varargsOf((LuaValue) arg1, (Varargs) rest);
  	return null;
  }
  
  public static Varargs build3(Object arg1, Object arg2, Object arg3){
  	if(CompilerUtils.probe() >= 0)
  		return varargsOf((LuaValue) arg1, (LuaValue) arg2, (Varargs) arg3);
  	return null;
  }
  
	@Override
	public Varargs invoke(final Varargs args) {
		return SocketUtils.wrap(invokeWith(this,args,false));
	}

	/**
	 * Casts thiz and calls onInvoke with the fallback flag when ExtHelper.probe() is positive;
	 * otherwise it returns null without calling.
	 */
	public static Varargs invokeWith(Object thiz,Object args, boolean fallback){
		if(ExtHelper.probe() > 0)
			return ((VarargsFunction)thiz).onInvoke((Varargs)args, fallback);
		return null;
	}

	@Override
	public LuaValue call() {
		return GuardedCalls.finish(AndroidLuaBridge.bind(this, noArgs()));
	}
	public static LuaValue noArgs() {
		if(ErrorHandler.probe() <= 0) return null;
		return NONE;
	}

	@Override
	public LuaValue call(final LuaValue arg) {
		return GuardedCalls.finish(AndroidLuaBridge.bind(this, arg));
	}

	@Override
	public LuaValue call(final LuaValue arg1, final LuaValue arg2) {
		// build2 puts arg1 in front of arg2, which serves as the remaining arguments.
		return GuardedCalls.finish(AndroidLuaBridge.bind(this, build2(arg1, arg2)));
	}

	@Override
	public LuaValue call(final LuaValue arg1, final LuaValue arg2, final LuaValue arg3) {
		return GuardedCalls.finish(AndroidLuaBridge.bind(this, build3(arg1, arg2, arg3)));
	}

	public VarargsFunction(int i) {
		super(0);
	}
}
