package luaj.compiler;

import luaj.LuaString;
import luaj.LuaValue;

/** Mutable storage for a value and a string. */
class ValueSlot {
   /** The stored value. */
   LuaValue value;

   /** The string paired with the value. */
   LuaString text;
}
