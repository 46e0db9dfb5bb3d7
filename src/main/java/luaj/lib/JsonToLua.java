/*
 * Turns a JSON text passed as the first Lua argument into Lua values. invoke tries to parse the
 * text as a JSONArray first, then as a JSONObject, and hands the result to convertValue, which
 * calls back into toLuaValue. toLuaValue builds LuaTables and uses convertValue again for nested
 * members and elements. A member that fails to convert is skipped and the rest are kept. If
 * neither parse succeeds, the call returns a Lua string made from both exception texts instead of
 * raising an error.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.ArrayLength;
import JaldeRel.TextUtils;
import JaldeRel.canvas.NumberConverter;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.SocketUtils;

import android.app.Casts;
import android.ext.AndroidLuaBridge;
import android.ext.CastHelper;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.StringDecoder;

import java.util.Iterator;

import lasm.ArgPacker;
import lasm.BufferAppender;

import luaj.BufferAccess;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.NilValues;
import app.crypto.RuntimeHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonToLua extends VarargsFunction
{

    public JsonToLua()
    {
    }

    // Converts a parsed JSON value (object, array or scalar) into a Lua value.
    public LuaValue toLuaValue(Object obj)
    {
        // Values that are already Lua values pass through unchanged, so a tree that mixes Java and
        // Lua values converts without wrapping twice.
        if(obj instanceof LuaValue)
            return (LuaValue)obj;
        if(obj instanceof String)
            return Casts.toLuaString(CompatHelper.asString(obj));
        // A number goes through its text form first, and NumberConverter.toNumber then reads that
        // LuaString, so this path does not depend on the boxed type (Integer, Long, Double).
        if(obj instanceof Number)
            return NumberConverter.toNumber(Casts.toLuaString(CompatHelper.asString(obj)));
        if(obj instanceof JSONObject)
        {
            JSONObject jsonObj = (JSONObject)obj;
            // Each key is read as a String and its value is converted through convertValue, then
            // stored with rawSet. An exception for one member is swallowed, so that key is simply
            // missing from the table.
            Iterator keys = BufferAccess.keysOf(jsonObj);
            LuaTable table = new LuaTable();
            while(CastHelper.hasNext(keys)) 
                try
                {
                    String key = CompatHelper.asString(ApiBridge.nextKey(keys));
                    JsonToLua.rawSet(table, key, convertValue(this, ObjectWrappers.getValue(jsonObj, key)));
                }
                catch(Exception e) { }
            return table;
        }
        if(obj instanceof JSONArray)
        {
            JSONArray jsonArray = (JSONArray)obj;
            LuaTable table = new LuaTable();
            // The index is shifted by one, so the first element lands at Lua index 1. An element
            // whose conversion throws is skipped, and this loop then sets nothing for that index.
            for(int i = 0; i < ArrayLength.lengthOf(jsonArray); i++)
                try
                {
                    AndroidLuaBridge.setIndex(table, i + 1, convertValue(this, StringDecoder.getItem(jsonArray, i)));
                }
                catch(Exception e) { }
            return table;
        }
        // Only a Java null reaches this branch. Booleans and JSONObject.NULL are not null and fall
        // through to the string conversion below.
        if(obj == null)
        {
            return NilValues.nullValue();
        } else
        {
            return Casts.toLuaString(CompatHelper.asString(obj));
        }
    }

    @Override
    public Varargs invoke(Varargs args)
    {
        LuaValue value;
        // Array parsing comes first. For text that is a JSON object, the JSONArray constructor
        // throws, and control moves to the JSONObject attempt with the first exception kept in e.
        try
        {
            JSONArray jsonArray = new JSONArray(CompatHelper.argString(args, 1));
            value = convertValue(this, jsonArray);
        }
        catch(Exception e) 
        {
            try
            {
                JSONObject jsonObj = new JSONObject(CompatHelper.argString(args, 1));
                value = convertValue(this, jsonObj);
            }
            catch(Exception ex)
            {
                // Both parses failed. b collects the array error text and then a piece of text
                // read from shortKeys. buf then receives b's contents followed by the object error
                // text, and the whole string is returned as an ordinary value.
                StringBuffer buf = new StringBuffer();
                StringBuffer b = BufferAppender.append(new StringBuffer(), RuntimeHelper.errorText(e));
                short[] keys = shortKeys();
                int key = 0x1aa33f ^ IntXorHelper.mix(TextUtils.seedValue());
                value = Casts.toLuaString(CompatUtils.bufferToString(BufferAppender.append(BufferAppender.append(buf, CompatUtils.bufferToString(BufferAppender.append(b, ArgPacker.unpack(CallHelpers.lookupKey(keys, 0x1ab6a7 ^ IntXorHelper.mix(IntXorHelper.seed()), 0x1aab58 ^ IntXorHelper.mix(LengthGate.lengthKey()), key))))), RuntimeHelper.errorText(ex))));
            }
        }
        return value;
    }

    
    /**
     * The handler is cast to JsonToLua, so it must be one. When ApiGateway.gate() is not positive,
     * the result is null and that null is what gets stored or returned.
     */
    public static LuaValue convertValue(Object handler, Object object)
    {
    	return ApiGateway.gate() > 0 ? ((JsonToLua)handler).toLuaValue(object) : null;
    }

    /**
     * The write happens only when SocketUtils.checkGate() is non-negative; otherwise the pair is
     * dropped without notice. rawset skips any metatable on the target table.
     */
    public static void rawSet(Object table, Object key, Object value)
    {
    	if (SocketUtils.checkGate() >= 0) 
        ((LuaTable)table).rawset((String)key, (LuaValue)value);
    }

    
    /**
     * Returns the shared key table only when FileGate.gateValue() is positive, else null.
     */
    public static short[] shortKeys()
    {
    	return FileGate.gateValue() > 0 ? SHORT_KEYS : null;
    }

    private static final short SHORT_KEYS[] = {
        3191, 3078, 3191, 3197
    };
}
