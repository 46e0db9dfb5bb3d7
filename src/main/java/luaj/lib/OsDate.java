/*
 * Formats the last-modified time of the file named by the first argument as a Lua string. The time
 * is loaded into a Calendar, and a SimpleDateFormat renders the Date taken from that calendar. The
 * formatter's pattern is decoded at run time from a byte array and a slice of KEY_TABLE.
 */
package luaj.lib;

import L.Mx.CompatHelper;

import JaldeRel.RangeCopier;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketProbe;

import android.app.Casts;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.lang.IntXorHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import lasm.ArgPacker;

import luaj.Varargs;
import luaj.compiler.DateSupport;

import app.crypto.CallHelpers;
import app.crypto.StringUtils;

final class OsDate extends VarargsFunction {
   // Encoded key table for the date pattern.
   private static final short[] KEY_TABLE = {2487, 2487, 2482, 2486, 2487, 2501, 2482, 2501, 2487, 2501, 2482, 2502};

   public OsDate() {}

   public static short[] data() {
      return SocketProbe.probe() <= 0 ? KEY_TABLE : null;
   }

   @Override
   public Varargs invoke(Varargs args) {
      String path = CompatHelper.stringArg(args, 1);
      File file = new File(path);
      Calendar c = StringHelper.calendar();
      long mtime = SocketHelper.lastModified(file);
      byte[] pattern = new byte[]{72, 27, 74, 26, 20, 46, 124, 79, 87, 7, 25, 43, 121, 88, 94, 14, 3, 16, 66};
      short[] keys = data();
      int key = 0x1accaf ^ IntXorHelper.mask(StringUtils.code());
      String format = CodecHelpers.decode(pattern, ArgPacker.pack(RangeCopier.slice(keys, 0x1aab5d ^ IntXorHelper.mask(CallHelpers.code()), 0x1abead ^ IntXorHelper.mask(CompatBridge.code()), key)), 946692633L);
      // The formatter uses the default locale, and the constructor throws IllegalArgumentException
      // if the decoded pattern is not valid.
      SimpleDateFormat formatter = new SimpleDateFormat(format);
      // The calendar must be set before formatting, since the Date passed to the formatter is read
      // from it.
      Casts.setTime(c, mtime);
      return Casts.wrap(ObfuscatedHelpers.formatDate(formatter, DateSupport.toDate(c)));
   }
}
