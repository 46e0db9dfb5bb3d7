/*
 * A click listener for an install dialog that holds a request code and an array of intents. The
 * negative button clears the request code's bits from waitResult in the shared state. The positive
 * button tries the intents from a start index onward until one launches without throwing, logging
 * each failure. When the request code is 1, it also advances the shared nextInstallIntent counter
 * on each attempt. For every button value, the shared instance's dialog field is cleared
 * afterwards.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.ApiCallHelper;

import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.content.DialogInterface;
import android.content.Intent;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;

import lasm.ArgPacker;

import luaj.compiler.CompilerUtils;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;

class Installer$7$1 implements DialogInterface.OnClickListener {
   private static final short[] keyData = {2486, 2481, 2483, 2480, 2483, 2499, 2486, 2494, 2486, 2483, 2486, 2500};
   final Installer$7 this$1;
   private final Intent[] val$intents;
   private final int val$requestCode;

   Installer$7$1(Installer$7 task, int requestCode, Intent[] intents) {
      this.this$1 = task;
      this.val$requestCode = requestCode;
      this.val$intents = intents;
   }

   public static int nextInstallIntent() {
      return TextCipher.check() <= 0 ? Installer.nextInstallIntent : 0;
   }

   public static short[] getKeyData() {
      return ProxyHelper.check() >= 0 ? keyData : null;
   }

   public static Installer instance() {
      return ObjectBridge.check() > 0 ? Installer.instance : null;
   }

   public static Installer$State state() {
      return StateChecks.check() < 0 ? Installer.state : null;
   }

   public static Intent[] intentsOf(Object listener) {
      return LuaHelpers.check() < 0 ? ((Installer$7$1) listener).val$intents : null;
   }

   public static int waitResultOf(Object state) {
      return StringUtils.check() > 0 ? ((Installer$State) state).waitResult : 0;
   }

   public static int requestCodeOf(Object listener) {
      return CompilerUtils.check() > 0 ? ((Installer$7$1) listener).val$requestCode : 0;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch(which) {
      // -2 is DialogInterface.BUTTON_NEGATIVE; for example, a waitResult of 5 with request code 4
      // becomes 5 & ~4 = 1.
      case -2:
         state().waitResult = waitResultOf(state()) & ~requestCodeOf(this);
         break;
      // -1 is DialogInterface.BUTTON_POSITIVE.
      case -1:
         {
            // With request code 1 the first intent tried rotates between clicks.
            int start = requestCodeOf(this) == 1 ? nextInstallIntent() % intentsOf(this).length : 0;
            Intent[] intents = intentsOf(this);
            int index = -1;

            for (Intent intent : intents) {
               index++;
               // Intents before start are never tried, with no wrap-around, so if every intent
               // from start onward throws, none is launched.
               if (index >= start) {
                  try {
                     if (requestCodeOf(this) == 1) {
                        // The counter is raised before the launch, so a launch that throws still
                        // moves the next rotation forward by one.
                        Installer.nextInstallIntent = nextInstallIntent() + 1;
                     }

                     ScriptHelper.startActivityForResult(LibHelpers.getActivity(), intent, requestCodeOf(this));
                     // Stops at the first launch that does not throw.
                     break;

                  } catch (Throwable e) {
                     byte[] encoded = {95, 11, 18, 85, 89, 70, 22, 3, 7, 89, 91};
                     short[] key = getKeyData();
                     int seed = 0x1acc4f ^ IntXorHelper.hash(ApiCallHelper.keySource());
                     ResourceDecoder.log(ByteArrayDecoder.decode(encoded,
                           ArgPacker.asString(AppUtils.decodeKey(key,
                           0x1aabbb ^ IntXorHelper.hash(PathHelper.altKeySource()),
                           0x1aa76d ^ IntXorHelper.hash(CompatCalls.keySource()), seed)), 28024), e);
                  }
               }
            }
            break;
         }
      default:
         break;
      }

      // Runs for every button value, including values other than -1 and -2.
      instance().dialog = null;
   }
}
