/*
 * A click listener for the error dialog of Installer$5, shared by both of its buttons. On the
 * positive button it builds a text from a fixed byte array and hands the click to a
 * UriIntentClickListener made from that text. It then posts Installer$5$1$1 to run five seconds
 * later. Any other button value calls Installer.cancelInstall(true) through the guarded wrapper.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.CompatHelper;

import android.app.AppDialogs;
import android.content.DialogInterface;
import android.internal.InternalChecks;
import android.lang.IntXorHelper;
import android.menu.StringDecoder;

import lasm.ArgPacker;

import app.crypto.ObjectBridge;
import app.crypto.GuardedCalls;

class Installer$5$1 implements DialogInterface.OnClickListener {
   /**
    * Key material passed to StringDecoder.decodeKey with seeds; the resulting string keys
    * TextCipher.decode of the positive-button text.
    */
   private static final short[] keyData = {1107, 1107, 1107, 1111, 1110, 1119, 1110, 1058, 1107, 1104, 1107, 1058};
   final Installer$5 this$1;

   Installer$5$1(Installer$5 task) {
      this.this$1 = task;
   }

   public static short[] getKeyData() {
      return AppDialogs.check() < 0 ? keyData : null;
   }

   /**
    * Forwards to Installer.cancelInstall only when InternalChecks.check is zero or above;
    * otherwise a non-positive click has no effect here.
    */
   public static void cancelInstall(boolean flag) {
      if (InternalChecks.check() >= 0) {
         Installer.cancelInstall(flag);
      }
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Every other value than the positive button, the negative button included, cancels the
      // install with flag true.
      if(which == DialogInterface.BUTTON_POSITIVE) {
         byte[] encoded = {15, 21, 70, 70, 89, 86, 86, 8, 85, 69, 12, 14, 28, 6, 68, 82, 8, 0, 21, 83, 64, 93, 19, 86, 13,
               16, 68, 77, 20, 86, 19, 16, 66, 89, 2, 86, 94, 84, 13, 14, 84, 14, 0, 21, 90, 93, 17, 8, 21, 8, 1,
               89, 21, 13, 22, 23, 65, 81, 19, 8, 22, 19, 1, 81, 1, 22, 28, 21, 1, 95, 14, 84, 12, 23, 68, 71, 17,
               18, 86};
         short[] key = getKeyData();
         // All three seeds are fixed constants XORed with hashes of key sources, so the key string
         // depends on what those sources return.
         int seed = 0x1ab9cd ^ IntXorHelper.hash(CompatHelper.keySource());
         String text = TextCipher.decode(encoded,
               ArgPacker.asString(StringDecoder.decodeKey(key,
               0xdbe4 ^ IntXorHelper.hash(ObjectBridge.keySource()),
               0xdbe5 ^ IntXorHelper.hash(PathHelper.keySource()), seed)), 3.4255734E08F);
         // The click is forwarded to a UriIntentClickListener built from the decoded text before
         // the delayed continuation is scheduled.
         ObjectBridge.dispatchClick(new UriIntentClickListener(text), dialog, which);
         // Continues five seconds later.
         GuardedCalls.postDelayed(DispatchHelpers.getHandler(), new Installer$5$1$1(this), 5000L);
      } else {
         cancelInstall(true);
      }

   }
}
