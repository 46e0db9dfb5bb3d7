package JaldeRel.canvas;

import L.Mx.CompatHelper;

import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;

import android.menu.MenuHelper;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.VarargsFunction;

class PaintSetAlphaFunction extends VarargsFunction {
   final PaintLib lib;

   PaintSetAlphaFunction(PaintLib lib) {
      this.lib = lib;
   }

   // NONE while the gate check passes, otherwise null
   public static LuaValue voidResult() {
      // The sign is reversed from the other paint setters: NONE only for a positive
      // CompatHelper.state().
      return CompatHelper.state() > 0 ? NONE : null;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Argument 2 is read through MenuHelper.toValue as the alpha for the paint in argument 1.
      CanvasTable.setAlpha(ObfuscatedHelpers.unwrap(ApiBridge.arg(varargs, 1)), MenuHelper.toValue(varargs, 2));
      return voidResult();
   }
}
