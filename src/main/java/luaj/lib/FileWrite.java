/*
 * Writes the second argument's string, converted to bytes, to the path in the first argument,
 * replacing any existing contents. It returns true, or false if an IOException occurs.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.socket.ObfuscatedHelpers;

import android.app.AppHelperC;
import android.internal.FileOps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lasm.AsmHelperA;

import luaj.Varargs;

class FileWrite extends VarargsFunction {
   public FileWrite() {}

   @Override
   public Varargs invoke(Varargs args) {
      File file = new File(CompatHelper.stringArg(args, 1));

      try {
         // Opening a file with this constructor truncates its existing contents.
         FileOutputStream writer = new FileOutputStream(file);
         ObfuscatedHelpers.write(writer, AsmHelperA.toBytes(CompatHelper.stringArg(args, 2)));
         FileOps.close(writer);
         return AppHelperC.valueOf(true);
      } catch (IOException e) {
         return AppHelperC.valueOf(false);
      }
   }
}
