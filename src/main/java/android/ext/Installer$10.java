/*
 * A Runnable that, when run, clears the bits of its captured request code from the waitResult
 * field of the shared Installer state. Each static accessor returns its value only when its guard
 * check passes, and otherwise returns 0 or null.
 */
package android.ext;

import android.lang.IntXorHelper;

import luaj.compiler.LuaBridge;
import luaj.lib.LuaHelpers;

class Installer$10 implements Runnable {
   final Installer owner;
   private final int val$requestCode;

   Installer$10(Installer installer, int requestCode) {
      this.owner = installer;
      this.val$requestCode = requestCode;
   }

   // Each accessor returns its value only while its check passes.
   public static int requestCodeOf(Object task) {
      return LuaBridge.check() < 0 ? ((Installer$10) task).val$requestCode : 0;
   }

   public static Installer$State state() {
      return LuaHelpers.check() <= 0 ? Installer.state : null;
   }

   public static int waitResultOf(Object state) {
      return IntXorHelper.check() < 0 ? ((Installer$State) state).waitResult : 0;
   }

   @Override
   public void run() {
      // Example: a waitResult of 3 and a request code of 1 give 3 & ~1 = 2, so only bit 0 is
      // cleared.
      state().waitResult = waitResultOf(state()) & ~requestCodeOf(this);
   }
}
