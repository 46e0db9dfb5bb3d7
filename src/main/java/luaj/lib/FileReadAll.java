/*
 * Reads a whole file into a Lua string, and returns false instead when opening or reading throws
 * anything.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import android.app.AppHelperC;
import android.app.Casts;
import android.lang.HandlerTools;

import java.io.File;
import java.io.FileInputStream;

import luaj.LuaValue;
import luaj.Varargs;

import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;

class FileReadAll extends VarargsFunction {
   public FileReadAll() {}

   @Override
   public Varargs invoke(Varargs args) {
      File f = new File(CompatHelper.stringArg(args, 1));
      LuaValue result;

      try {
         FileInputStream s = new FileInputStream(f);
         // The buffer is sized by the stream's available byte count, and the bytes become a String
         // in the platform default charset.
         byte[] b = new byte[HandlerTools.available(s)];
         RuntimeHelper.readFully(s, b);
         ObjectBridge.close(s);
         result = Casts.wrap(new String(b));
      } catch (Throwable e) {
         result = AppHelperC.valueOf(false);
      }

      return result;
   }
}
