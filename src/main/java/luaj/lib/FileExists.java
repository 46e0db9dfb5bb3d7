/*
 * Answers a Lua boolean telling whether the path in the first argument exists or is a directory;
 * it returns false only when both checks fail.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.canvas.ObjectWrappers;

import android.app.AppHelperC;
import android.app.ProxyHelper;

import java.io.File;

import luaj.Varargs;

class FileExists extends VarargsFunction {
   public FileExists() {}

   @Override
   public Varargs invoke(Varargs args) {
      File f = new File(CompatHelper.stringArg(args, 1));
      return !ProxyHelper.exists(f) && !ObjectWrappers.isDirectory(f) ? AppHelperC.valueOf(false) : AppHelperC.valueOf(true);
   }
}
