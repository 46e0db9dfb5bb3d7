package luaj.compiler;

import JaldeRel.canvas.ApiBridge;

import android.fix.ByteArrayWriter;

import luaj.LuaString;
import luaj.LuaValue;

import app.crypto.RuntimeHelper;

/** An index together with a value slot. */
class SlotHolder {
   /** The stored value and string. */
   final ValueSlot slot = new ValueSlot();

   /** The stored index. */
   int index;

   /** Copies the index and slot data from another holder. */
   public void copyFrom(SlotHolder other) {
      // The slot object itself is never replaced; its fields are overwritten, so both holders keep
      // separate slots that refer to the same value and string.
      this.index = SlotHolder.getIndex(other);
      SlotHolder.getSlot(this).value = SlotHolder.getValue(SlotHolder.getSlot(other));
      SlotHolder.getSlot(this).text = SlotHolder.getText(SlotHolder.getSlot(other));
   }
   /**
    * Each accessor returns null or zero when its check fails, and copyFrom then copies that
    * instead of the field.
    */
   public static ValueSlot getSlot(Object r){return(RuntimeHelper.check()<=0)?((SlotHolder)r).slot:null;}
   public static LuaString getText(Object r){return(ApiBridge.check()<0)?((ValueSlot)r).text:null;}
   public static int getIndex(Object r){return(ByteArrayWriter.check()<0)?((SlotHolder)r).index:0;}
   public static LuaValue getValue(Object r){return(JaldeRel.socket.ApiBridge.check()>=0)?((ValueSlot)r).value:null;}
}
