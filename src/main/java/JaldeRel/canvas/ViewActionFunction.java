package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.app.AppGuard;
import android.internal.ViewActions;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.LuaSupport;
import luaj.lib.VarargsFunction;

class ViewActionFunction extends VarargsFunction {
   final ViewLib lib;

   ViewActionFunction(ViewLib lib) {
      this.lib = lib;
   }

   // NONE while the gate check passes, otherwise null
   public static LuaValue voidResult() {
      // NONE when AppGuard.check() is zero or negative, null when it is positive.
      return AppGuard.check() <= 0 ? NONE : null;
   }

   @Override
   public Varargs invoke(Varargs varargs) {
      // Argument 1 must pass checkDrawView before ViewActions.action runs on it.
      ViewActions.action(LuaSupport.checkDrawView(ApiBridge.arg(varargs, 1)));
      return voidResult();
   }
}
