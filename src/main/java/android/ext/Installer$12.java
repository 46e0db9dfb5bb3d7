/*
 * A ByteArrayOutputStream that, on close, stores its buffered bytes in the shared
 * Installer.memCache array, in the slot given by the index passed at construction. Nothing is
 * stored when the cache accessor returns null. When the bytes accessor returns null, a message is
 * built from a fixed byte array and keyData and handed to LibHelpers.raise inside a
 * RuntimeException.
 */
package android.ext;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;

import android.fix.ByteArrayWriter;
import android.lang.IntXorHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.lib.LibHelpers;

import app.crypto.CompatHelpers;

class Installer$12 extends ByteArrayOutputStream {
   /**
    * Key material passed to BufferReverser.decodeKey with three hash-derived seeds; the result
    * keys the decode of the close-time error message.
    */
   private static final short[] keyData = {1752, 1758, 1752, 1755, 1757, 1749, 1752, 1710, 1757, 1752, 1752, 1710};
   final Installer owner;
   private final int val$index;

   Installer$12(Installer installer, int size, int index) {
      super(size);
      this.owner = installer;
      this.val$index = index;
   }

   public static byte[][] memCache() {
      return IntXorHelper.check() <= 0 ? Installer.memCache : null;
   }

   public static short[] getKeyData() {
      return CompatCalls.check() >= 0 ? keyData : null;
   }

   public static int indexOf(Object stream) {
      return ApiBridge.check() > 0 ? ((Installer$12) stream).val$index : 0;
   }

   public static byte[] bytesOf(Object stream) {
      return ObjectWrappers.check() < 0 ? ((Installer$12) stream).toByteArray() : null;
   }

   @Override
   public void close() throws IOException {
      super.close();
      byte[][] cache = memCache();
      if(cache != null) {
         // When its check passes, bytesOf returns a fresh copy from toByteArray, so later writes
         // to this stream do not change the cached array.
         byte[] bytes = bytesOf(this);
         if(bytes == null) {
            byte[] encoded = {22, 10, 114, 29, 67, 0, 35, 23, 66, 5, 78, 69, 16, 0, 68, 17, 69, 11, 66, 11, 69, 8, 91};
            short[] key = getKeyData();
            // Each seed is a fixed constant XORed with the hash of a key source, so the key
            // depends on the values those sources return.
            int seed = 0x1abb29 ^ IntXorHelper.hash(CompatHelpers.keySource());
            String message = ObfuscatedHelpers.decode(encoded,
                  ArgPacker.asString(BufferReverser.decodeKey(key,
                  0x1ac247 ^ IntXorHelper.hash(ByteArrayWriter.keySource()),
                  0x1ac1ed ^ IntXorHelper.hash(LuaBridge.keySource()), seed)), false, false);
            LibHelpers.raise(new RuntimeException(message));
         }

         // Stores the buffered bytes in this stream's cache slot.
         cache[indexOf(this)] = bytes;
      }

   }
}
