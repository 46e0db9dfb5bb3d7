/*
 * Converts a Lua value to text: the argument is unwrapped, rendered by HandlerTools.toText with
 * CompatHelper.option(), then returned as a LuaString, or null when Casts.flag() is positive.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import android.app.Casts;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;

import luaj.LuaString;
import luaj.LuaValue;

public final class ToStringFunction extends OneArgFunction {
	public static LuaString toLuaString( Object string )
	{
		return ( Casts.flag() <= 0 ? valueOf( (String) string ) : null );
	}

	@Override
	public LuaValue call(LuaValue arg) {
		String string =  HandlerTools.toText( IntXorHelper.unwrap( arg ), CompatHelper.option() );
		return toLuaString( string );
	}
}
