/*
 * A Runnable posted by Installer$5$1 that, when run, builds a text from a fixed byte array and
 * keyData with three hash-derived seeds. It passes that text to showMessage and only then calls
 * CharSeqGate.proceed.
 */
package android.ext;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;

import android.fix.FileGate;
import android.lang.IntXorHelper;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;

import lasm.ArgPacker;

import luaj.lib.LuaHelpers;

class Installer$5$1$1 implements Runnable {
   /**
    * Key material passed to ApiCallHelper.decodeKey with two seeds and seed; the string it yields
    * keys TextCipher.decode of the message.
    */
   private static final short[] keyData = {1196, 1192, 1193, 1193, 1196, 1196, 1196, 1196, 1196, 1198, 1196, 1241};
   final Installer$5$1 this$2;

   Installer$5$1$1(Installer$5$1 listener) {
      this.this$2 = listener;
   }

   public static short[] getKeyData() {
      return LuaHelpers.check() < 0 ? keyData : null;
   }

   @Override
   public void run() {
      byte[] encoded = {126, 15, 84, 84, 16, 85, 76, 70, 113, 86, 67, 67, 84, 10, 84, 93, 66};
      short[] key = getKeyData();
      int seed = 0x1ab642 ^ IntXorHelper.hash(HandlerTools.keySource());
      ObfuscatedHelpers.showMessage(TextCipher.decode(encoded,
            ArgPacker.asString(ApiCallHelper.decodeKey(key,
            0x1ac23e ^ IntXorHelper.hash(FileGate.keySource()),
            0x1aab53 ^ IntXorHelper.hash(SocketUtils.keySource()), seed)), -1.3632163E09F));
      // Runs after showMessage returns, so the message is requested before the flow goes on.
      CharSeqGate.proceed();
   }
}
