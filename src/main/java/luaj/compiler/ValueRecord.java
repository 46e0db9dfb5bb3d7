package luaj.compiler;

import JaldeRel.socket.BufferReverser;

import luaj.LuaValue;

import app.crypto.CompatUtils;

/** Holds a constant value, or a number used when no value is stored. */
class ValueRecord {
   short first;

   short second;

   short third;

   /** The stored value; when null, {@link #number} is used instead. */
   LuaValue value;

   /** The number used when {@link #value} is null. */
   int number;

   /** Returns the stored value, or one made from the number when none is stored. */
   public LuaValue resolve() {
      // The value built from the number is not stored back, so a later call builds it again.
      return ValueRecord.getValue(this) == null ? BufferReverser.fromNumber(ValueRecord.getNumber(this)) : ValueRecord.getValue(this);
   }

   public void setValue(LuaValue r0){value=r0;}
   /**
    * When their checks fail, these accessors return null or zero, and resolve then treats the
    * value as absent.
    */
   public static LuaValue getValue(Object r){return(CompatUtils.guard()<=0)?((ValueRecord)r).value:null;}
   public static int getNumber(Object r){return(BufferReverser.check()<=0)?((ValueRecord)r).number:0;}
}
