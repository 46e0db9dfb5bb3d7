package JaldeRel.canvas;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.lang.LengthGate;

import lasm.FloatArgReader;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

class PaintSetTextSizeFunction extends VarargsFunction {
   final PaintLib lib;

   PaintSetTextSizeFunction(PaintLib lib) {
      this.lib = lib;
   }

   // NONE while the gate check passes, otherwise null
   public static LuaValue voidResult() {
      // Returns NONE only when CanvasGate.state() is negative; zero or a positive state gives the
      // caller a null result.
      return CanvasGate.state() < 0 ? NONE : null;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Argument 1 is the paint, and argument 2 is read as a float for the new text size.
      LengthGate.setTextSize(ObfuscatedHelpers.unwrap(ApiBridge.arg(varargs, 1)), FloatArgReader.toFloat(varargs, 2));
      return voidResult();
   }
}
