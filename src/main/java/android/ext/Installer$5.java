/*
 * A Runnable that shows a dialog for the Throwable captured at construction. The message is a
 * resource string, then text decoded from a three-byte array, then SocketUtils.describe of the
 * error. The positive and negative buttons share one Installer$5$1, which tells them apart by the
 * button value. The dialog is set not to be cancelable.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.ResourceStrings;

import JaldeRel.CompatHelper;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.BufferReverser;

import android.app.AlertDialog;
import android.app.AppDialogs;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.menu.BuilderFactory;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CompatHelpers;
import app.crypto.DialogMessages;
import app.crypto.ObjectBridge;
import app.crypto.GuardedCalls;
import app.crypto.StringValues;

class Installer$5 implements Runnable {
   /**
    * Key material passed to AppDialogs.decodeKey with two hash-derived seeds and seed; the result
    * keys GuardedCalls.decode of the text between the resource string and the error description.
    */
   private static final short[] keyData = {2877, 2872, 2872, 2876, 2872, 2895, 2872, 2889, 2872, 2873, 2877, 2877};
   private final Throwable e;

   Installer$5(Throwable e) {
      this.e = e;
   }

   public static short[] getKeyData() {
      return MenuHelper.check() <= 0 ? keyData : null;
   }

   public static Throwable errorOf(Object task) {
      // Returns null when LibHelpers.check is zero or below; that null is then passed on to
      // SocketUtils.describe.
      return LibHelpers.check() > 0 ? ((Installer$5) task).e : null;
   }

   @Override
   public void run() {
      Installer$5$1 listener = new Installer$5$1(this);
      AlertDialog.Builder builder = BuilderFactory.newBuilder(ObjectBridge.getContext());
      StringBuilder sb = new StringBuilder(StringValues.valueOf(ResourceStrings.getString(2131165949)));
      byte[] encoded = {14, 104, 105};
      short[] key = getKeyData();
      int seed = 0x1ac2e8 ^ IntXorHelper.hash(AppUtils.keySource());
      // Shows the error with two buttons that share one listener.
      AppDialogs.show(BufferReverser.create(CompatHelpers.setCancelable(MenuCompatUtils.setNegativeButton(LuaSupport.setPositiveButton(DialogMessages.setMessage(builder,
            CompatHelper.asText(MenuHelper.append(MenuHelper.append(sb,
            GuardedCalls.decode(encoded,
            ArgPacker.asString(AppDialogs.decodeKey(key, 0x1aab05 ^ IntXorHelper.hash(ApiGateway.keySource()),
            0x1aab4f ^ IntXorHelper.hash(LuaHelpers.keySource()), seed)), 7.23679556E08)),
            SocketUtils.describe(errorOf(this))))), 2131165526, listener), 2131165341, listener), false)));

   }
}
