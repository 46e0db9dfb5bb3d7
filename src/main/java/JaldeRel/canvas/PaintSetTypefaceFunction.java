package JaldeRel.canvas;

import L.Mx.CompatHelper;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.lang.LengthGate;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;
import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;

class PaintSetTypefaceFunction extends VarargsFunction {
   final PaintLib lib;

   PaintSetTypefaceFunction(PaintLib lib) {
      this.lib = lib;
   }

   // NONE while the gate check passes, otherwise null
   public static LuaValue voidResult() {
      // NONE only for a negative LengthGate.check(); zero or positive returns null.
      return LengthGate.check() < 0 ? NONE : null;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Argument 2 is converted by ObjectBridge.toTypeface before being applied to the paint from
      // argument 1.
      LibHelpers.setTypeface(ObfuscatedHelpers.unwrap(ApiBridge.arg(varargs, 1)), ObjectBridge.toTypeface(CompatHelper.get(varargs, 2)));
      return voidResult();
   }
}
