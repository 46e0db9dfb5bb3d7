/*
 * Lists a directory for Lua. When the path in the first argument is a directory, the names of its
 * entries are stored in a new table under keys 1 to n; any other path yields a string decoded from
 * a byte array and a slice of KEY_TABLE.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ObfuscatedHelpers;

import android.app.Casts;
import android.ext.CodecHelpers;
import android.fix.ByteArrayWriter;
import android.lang.CharSeqGate;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;

import java.io.File;

import lasm.ArgPacker;

import luaj.LuaTable;
import luaj.Varargs;
import luaj.compiler.LuaSupport;

final class FileList extends VarargsFunction {
   // Encoded key table for the error message.
   private static final short[] KEY_TABLE = {1970, 1968, 1975, 1968, 1975, 1985, 1970, 1989, 1975, 1972, 1975, 1985};

   public FileList() {}

   @Override
   public Varargs invoke(Varargs args) {
      File f = new File(CompatHelper.stringArg(args, 1));
      if (ObjectWrappers.isDirectory(f)) {
         LuaTable result = new LuaTable();
         File[] files = ByteArrayWriter.listFiles(f);
         // A null listing is treated as an empty directory, so the caller gets an empty table
         // instead of an exception.
         if (files == null) {
            files = new File[0];
         }
         int i = 0;

         // i indexes the array and j counts entries; both advance together, so j + 1 gives Lua's
         // 1-based key, e.g. the third entry lands at key 3.
         for(int j = 0; i < files.length; ++j) {
            setEntry(result, j + 1, LuaSupport.nameOf(files[i]));
            ++i;
         }

         return result;
      } else {
         byte[] message = new byte[]{3, 70, 69, 12, 67};
         short[] keys = data();
         int key = 0x1ace41 ^ IntXorHelper.mask(CanvasTableC.code());
         return Casts.wrap(CodecHelpers.decode(message, ArgPacker.pack(MenuCompatUtils.slice(keys, 0x1abdad ^ IntXorHelper.mask(ValueHelper.code()), 0x1ac60f ^ IntXorHelper.mask(ApiBridge.code()), key)), -150936747L));
      }
   }

   public static void setEntry(Object table, int index, Object name) {
      if (CharSeqGate.probe() >= 0) {
         ((LuaTable)table).rawset(index, (String)name);
      }

   }

   public static short[] data() {
      return ObfuscatedHelpers.probe() >= 0 ? KEY_TABLE : null;
   }
}
