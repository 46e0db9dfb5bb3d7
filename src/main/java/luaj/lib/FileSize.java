/*
 * Reports the size of a file or directory for Lua. invoke gets the byte total from sizeOfObject,
 * which calls the recursive sizeOf, and sizeOf calls back through sizeOfObject for each directory
 * entry. When the optional second argument is true, which is its default, the total is scaled to
 * one unit and joined with a suffix decoded from a single byte and a slice of KEY_TABLE; otherwise
 * the raw number is returned.
 */
package luaj.lib;

import L.Mx.AppUtils;
import L.Mx.CompatHelper;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.Casts;
import android.app.ResourceDecoder;
import android.ext.AddressGate;
import android.ext.CodecHelpers;
import android.ext.ExtKeySource;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppHelperUtils;
import android.internal.FileOps;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.NumberWrapper;
import android.menu.StringDecoder;

import java.io.File;

import lasm.ArgPacker;
import lasm.AsmHelperA;

import luaj.Varargs;
import luaj.compiler.DateSupport;

import app.crypto.ArraySlicer;
import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.RuntimeHelper;

final class FileSize extends VarargsFunction {
   // Encoded key table for the size unit suffixes.
   private static final short[] KEY_TABLE = {1482, 1482, 1487, 1484, 1482, 1467, 1487, 1469, 1482, 1481, 1487, 1467, 548,
         548, 548, 598, 548, 557, 548, 556, 545, 549, 548, 557, 1181, 1182, 1176, 1181, 1181, 1181, 1181, 1181, 1181,
         1178, 1181, 1173, 1794, 1792, 1794, 1797, 1794, 1911, 1799, 1907, 1794, 1794, 1794, 1910};

   public FileSize() {}

   @Override
   public Varargs invoke(Varargs args) {
      File file = new File(CompatHelper.stringArg(args, 1));
      boolean formating = RuntimeHelper.optBoolean(args, 2, true);
      double size = sizeOfObject(file);
      if (formating) {
         // The checks run in a fixed order: below 1024 bytes the value is kept as is, then
         // gigabytes are tested, then megabytes, and everything left is shown in kilobytes.
         if (size < 1024) {
            StringBuffer buffer = ApiBridge.append(new StringBuffer(), size);
            short[] keys = data();
            int key = 0x1abc1b ^ IntXorHelper.mask(RuntimeHelper.code());
            return Casts.wrap(CompatUtils.asString(AsmHelperA.append(buffer, ObfuscatedHelpers.decode(new byte[]{38}, ArgPacker.pack(AppUtils.slice(keys, 0x1abadf ^ IntXorHelper.mask(FileGate.code()), 0x1ac5cf ^ IntXorHelper.mask(DateSupport.code()), key)), false, true))));
         } else if (size / 1073741824 >= 1) {
            StringBuffer buffer = ApiBridge.append(new StringBuffer(), size / 1073741824);
            short[] keys = data();
            int key = 0x1abc69 ^ IntXorHelper.mask(ExtKeySource.code());
            return Casts.wrap(CompatUtils.asString(AsmHelperA.append(buffer, CodecHelpers.decode(new byte[]{118}, ArgPacker.pack(AppHelperUtils.slice(keys, 0x1aa704 ^ IntXorHelper.mask(AddressGate.code()), 0x1aa70d ^ IntXorHelper.mask(CompatUtils.codeA()), key)), -1287878103L))));
         } else if (size / 1048576 >= 1) {
            StringBuffer buffer = ApiBridge.append(new StringBuffer(), size / 1048576);
            short[] keys = data();
            int key = 0x1aaf33 ^ IntXorHelper.mask(CompatUtils.codeB());
            return Casts.wrap(CompatUtils.asString(AsmHelperA.append(buffer, ObfuscatedHelpers.decode(new byte[]{127}, ArgPacker.pack(ArraySlicer.slice(keys, 0x1ac606 ^ IntXorHelper.mask(MenuCompatUtils.code()), 0x1aa78f ^ IntXorHelper.mask(NumberWrapper.code()), key)), false, true))));
         } else {
            StringBuffer buffer = ApiBridge.append(new StringBuffer(), size / 1024);
            short[] keys = data();
            int key = 0x1ab913 ^ IntXorHelper.mask(StringHelper.code());
            return Casts.wrap(CompatUtils.asString(AsmHelperA.append(buffer, CodecHelpers.decode(new byte[]{120}, ArgPacker.pack(CallHelpers.slice(keys, 0x1ac963 ^ IntXorHelper.mask(ResourceDecoder.probeC()), 0x1ac1a8 ^ IntXorHelper.mask(ApiBridge.key()), key)), -1227871942L))));
         }
      } else {
         // Without formatting, the raw byte count is returned as a Lua number.
         return NumberWrapper.wrapNumber(size);
      }
   }

   /**
    * Yields 0 when the probe is positive, so in that case an entry and everything under it add
    * nothing to the total.
    */
   public static long sizeOfObject(Object file) {
      return IntToString.probe() <= 0 ? sizeOf((File)file) : 0L;
   }

   // Directories are summed recursively; an unlistable directory counts as 0.
   public static long sizeOf(File file) {
      // Anything that is not a regular file is listed and summed, e.g. a directory holding files
      // of 100 and 200 bytes plus a subdirectory with one 50-byte file totals 350.
      long size = 0L;
      if (StringDecoder.isFile(file)) {
         size = FileOps.length(file);
      } else {
         File[] files = ByteArrayWriter.listFiles(file);
         if (files == null) {
            return 0L;
         }

         int i = 0;

         for(int j = files.length; i < j; ++i) {
            size += sizeOfObject(files[i]);
         }
      }

      return size;
   }

   public static short[] data() {
      return AppUtils.probe() <= 0 ? KEY_TABLE : null;
   }
}
