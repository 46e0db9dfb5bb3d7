/*
 * A Runnable that shows an error dialog holding the message captured at construction. When run, it
 * takes the apk file of the shared Installer instance, if both exist, and turns it into a path
 * string. It then builds an alert from a resource string, the message and that path, each on its
 * own line. The alert has a single positive button whose listener is Installer$4$1, which quits on
 * click.
 */
package android.ext;

import JaldeRel.CompatHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.CharAppender;

import android.app.AppDialogs;
import android.app.ResourceDecoder;
import android.menu.BuilderFactory;
import android.menu.MenuHelper;

import java.io.File;

import luaj.compiler.LuaSupport;

import app.crypto.CompatHelpers;
import app.crypto.DialogMessages;
import app.crypto.ObjectBridge;
import app.crypto.StringValues;

class Installer$4 implements Runnable {
   private final String msg;

   Installer$4(String msg) {
      this.msg = msg;
   }

   public static Installer instance() {
      return ApiCallHelper.check() < 0 ? Installer.instance : null;
   }

   public static File apkOf(Object installer) {
      return AppHelpers.check() < 0 ? ((Installer) installer).apk : null;
   }

   public static String messageOf(Object task) {
      return ResourceDecoder.check() < 0 ? ((Installer$4) task).msg : null;
   }

   @Override
   public void run() {
      // When there is no instance or the instance has no apk, path stays null and
      // PathHelper.pathOf is not called; the null is still appended as the last line.
      String path = instance() != null && apkOf(instance()) != null
            ? PathHelper.pathOf(apkOf(instance())) : null;
      // Shows a non-cancelable dialog with the resource text, the message and the apk path.
      AppDialogs.show(BufferReverser.create(CompatHelpers.setCancelable(LuaSupport.setPositiveButton(DialogMessages.setMessage(BuilderFactory.newBuilder(ObjectBridge.getContext()),
            CompatHelper.asText(MenuHelper.append(CharAppender.append(MenuHelper.append(CharAppender.append(new StringBuilder(StringValues.valueOf(ApiBridge.getString(2131165528))),
            '\n'), messageOf(this)), '\n'), path))), 2131165341, new Installer$4$1(this)), false)));
   }
}
