/*
 * Single-method callback through which received data reaches the Lua side as a LuaString.
 */
package JaldeRel.socket;

import luaj.LuaString;

interface StringCallback {
    void onString(LuaString luaString);
}
