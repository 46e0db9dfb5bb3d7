package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.lang.LengthGate;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

import app.crypto.RuntimeHelper;

class PaintSetColorFunction extends VarargsFunction {
   final PaintLib lib;

   PaintSetColorFunction(PaintLib lib) {
      this.lib = lib;
   }

   // NONE while the gate check passes, otherwise null
   public static LuaValue voidResult() {
      // Zero counts here too: any ArgPacker.state() of zero or more returns NONE.
      return ArgPacker.state() >= 0 ? NONE : null;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // The colour comes from argument 2 via LengthGate.toValue and is applied to the paint from
      // argument 1.
      RuntimeHelper.setColor(ObfuscatedHelpers.unwrap(ApiBridge.arg(varargs, 1)), LengthGate.toValue(varargs, 2));
      return voidResult();
   }
}
