/*
 * Adapts one to four Lua arguments to a single MenuHelper.format call with four parameters.
 * Arguments the caller leaves out are filled with defaults: emptyString() for the second, 1 for
 * the third, and CallHelpers.argSuffix of the first argument for the fourth.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.socket.ApiBridge;

import android.menu.MenuHelper;

import luaj.BufferAccess;
import luaj.LuaString;
import luaj.LuaValue;

import app.crypto.CallHelpers;
import app.crypto.IntArgs;

class StringFunction extends FailFunction
{

	/**
	 * Gives EMPTYSTRING only when ApiBridge.emptyGate() is positive; otherwise null is what the
	 * one-argument call passes on.
	 */
	public static LuaString emptyString() {
	    return ApiBridge.emptyGate() > 0 ? EMPTYSTRING : null;
	  }
	
	@Override
	public LuaValue call(LuaValue arg)
	{
		return MenuHelper.format(
		        BufferAccess.argOf(arg),
		        emptyString(), 
		        1, 
		        CallHelpers.argSuffix(arg));
	}

	@Override
	public LuaValue call(LuaValue arg1, LuaValue arg2)
	{
		return MenuHelper.format(
		        BufferAccess.argOf(arg1), 
		        CompatHelper.argValue(arg2),
		        1,
		        CallHelpers.argSuffix(arg1));
	}

	/**
	 * The third argument is narrowed through IntArgs.argPart. The fourth is still derived from the
	 * first argument, as in the shorter overloads.
	 */
	@Override
	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3)
	{
		return MenuHelper.format(
		        BufferAccess.argOf(arg1),
		        CompatHelper.argValue(arg2),
		        IntArgs.argPart(arg3),
		        CallHelpers.argSuffix(arg1));
	}

	/**
	 * All four parameters come from the caller here, so no default from argSuffix is used.
	 */
	@Override
	public LuaValue call(LuaValue arg1, LuaValue arg2, LuaValue arg3, LuaValue arg4)
	{
		return MenuHelper.format(
		        BufferAccess.argOf(arg1),
		        CompatHelper.argValue(arg2),
		        IntArgs.argPart(arg3),
		        IntArgs.argPart(arg4));
	}
}
