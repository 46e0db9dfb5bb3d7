package JaldeRel.canvas;

import android.app.Casts;
import android.lang.CharSeqGate;

import luaj.Varargs;
import luaj.lib.VarargsFunction;

class SetScaleFunction extends VarargsFunction {
   final ViewLib lib;

   SetScaleFunction(ViewLib lib) {
      this.lib = lib;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Every argument is ignored; each call sets the same scale of 0.8.
      CharSeqGate.setScale(0.8F);
      return Casts.none();
   }
}
