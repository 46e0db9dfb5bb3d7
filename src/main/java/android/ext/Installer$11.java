/*
 * A Runnable that, when run, asks its owning Installer to dismiss its dialog; the owner is read,
 * and the call is made, only when their guard checks pass.
 */
package android.ext;

import lasm.AsmChecks;

import app.crypto.CallHelpers;

class Installer$11 implements Runnable {
   final Installer owner;

   Installer$11(Installer installer) {
      this.owner = installer;
   }

   public static Installer ownerOf(Object task) {
      return CallHelpers.check() > 0 ? ((Installer$11) task).owner : null;
   }

   public static void dismissDialog(Object installer) {
      if (AsmChecks.check() <= 0) {
         ((Installer) installer).dismissDialog();
      }
   }

   @Override
   public void run() {
      dismissDialog(ownerOf(this));
   }
}
