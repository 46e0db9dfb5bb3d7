package JaldeRel.canvas;

import L.Mx.AppUtils;

import JaldeRel.DrawView;
import JaldeRel.socket.ApiBridge;

import android.app.Casts;

import luaj.Varargs;
import luaj.compiler.LuaSupport;
import luaj.lib.VarargsFunction;

class SetViewFunction extends VarargsFunction {
   final ViewLib lib;

   SetViewFunction(ViewLib lib) {
      this.lib = lib;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Argument 1 must pass checkDrawView; the view is then attached to ApiBridge.current().
      DrawView view = LuaSupport.checkDrawView(ApiBridge.arg(varargs, 1));
      AppUtils.setView(ApiBridge.current(), view);
      return Casts.none();
   }
}
