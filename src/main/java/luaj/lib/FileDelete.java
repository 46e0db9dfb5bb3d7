/*
 * Deletes the path named by the first Lua argument and returns no values, whatever the outcome of
 * the deletion.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import android.app.Casts;

import java.io.File;

import luaj.Varargs;

import app.crypto.CompatHelpers;

class FileDelete extends VarargsFunction {
   public FileDelete() {}

   @Override
   public Varargs invoke(Varargs args) {
      CompatHelpers.deleteFile(new File(CompatHelper.stringArg(args, 1)));
      return Casts.none();
   }
}
