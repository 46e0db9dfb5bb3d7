/*
 * Returns the last-modified value of the file named by the first argument as a Lua value, or the
 * none result from SocketUtils when the path does not exist.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.socket.SocketUtils;

import android.app.AppHelperC;
import android.app.ProxyHelper;
import android.menu.StringDecoder;

import java.io.File;

import luaj.Varargs;

final class FileLastModified extends VarargsFunction {
   public FileLastModified() {}

   @Override
   public Varargs invoke(Varargs args) {
      File file = new File(CompatHelper.stringArg(args, 1));
      return ProxyHelper.exists(file) ? AppHelperC.valueOf(StringDecoder.lastModified(file)) : SocketUtils.none();
   }
}
