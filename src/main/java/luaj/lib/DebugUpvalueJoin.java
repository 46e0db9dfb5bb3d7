/*
 * Joins an upvalue of one Lua closure to another. invoke reads two closures and two 1-based
 * upvalue indices from the arguments, checks each index against the length of its closure's
 * upvalue array, and then stores the second closure's upvalue into the first closure's slot. An
 * out-of-range index is reported through argError, with a message decoded at run time from a byte
 * array and a slice of KEY_TABLE obtained through data(). The static helpers noneOrNull, argError
 * and data each gate their result on a probe value.
 */
package luaj.lib;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.ApiCallHelper;

import android.app.AppHelperC;
import android.app.Casts;
import android.app.ResourceDecoder;
import android.ext.CastHelper;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;

import lasm.ArgPacker;

import luaj.LuaClosure;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerUtils;

import app.crypto.CompatHelpers;
import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;

final class DebugUpvalueJoin extends VarargsFunction {
   // Encoded key table for the argument error messages.
   private static final short[] KEY_TABLE = {1454, 1452, 1451, 1450, 1454, 1503, 1451, 1450, 1454, 1451, 1451, 1501, 2761,
         2765, 2761, 2747, 2761, 2761, 2764, 2748, 2764, 2767, 2764, 2749};

   @Override
   public Varargs invoke(Varargs args) {
      LuaClosure fa = Casts.asClosure(args, 1);
      int a = LengthGate.checkInt(args, 2);
      LuaClosure fb = Casts.asClosure(args, 3);
      int b = LengthGate.checkInt(args, 4);
      // Valid indices run from 1 to the array length, so with three upvalues a=0 and a=4 are
      // reported as errors while a=3 maps to slot 2.
      if (a < 1 || a > CompatHelpers.upValues(fa).length) {
         byte[] message = new byte[]{15, 92, 1, 92, 26, 22, 9, 71, 17, 25, 13, 80, 70, 64, 4, 87, 5, 83};
         short[] keys = data();
         int key = 0x1aaae5 ^ IntXorHelper.mask(CompatCalls.code());
         argError(this, GuardedCalls.decode(message, ArgPacker.pack(ApiGateway.slice(keys, 0x1ac8cd ^ IntXorHelper.mask(IntToString.readA()), 0x1ac984 ^ IntXorHelper.mask(IntToString.readB()), key)), 1.48784939E8D));
      }

      if (b < 1 || b > CompatHelpers.upValues(fb).length) {
         byte[] message = new byte[]{92, 86, 92, 3, 28, 68, 90, 77, 76, 70, 11, 2, 21, 74, 89, 8, 3, 1};
         short[] keys = data();
         int key = 0x1ab0fe ^ IntXorHelper.mask(ApiCallHelper.readD());
         argError(this, MenuCompatUtils.decodeWith(message, ArgPacker.pack(CastHelper.slice(keys, 0xdc8f ^ IntXorHelper.mask(CompilerUtils.readC()), 0xdd0c ^ IntXorHelper.mask(CompatUtils2.readE()), key)), true));
      }

      // Subtracting 1 turns the Lua 1-based indices into array slots, and the upvalue object
      // itself is stored, not a copy of its value.
      CompatHelpers.upValues(fa)[a - 1] = CompatHelpers.upValues(fb)[b - 1];
      return noneOrNull();
   }

   public static LuaValue noneOrNull() {
      return CompatHelpers.probe() >= 0 ? NONE : null;
   }

   public static LuaValue argError(Object function, Object message) {
      return ResourceDecoder.probeA() < 0 ? ((DebugUpvalueJoin) function).argerror((String) message) : null;
   }

   public static short[] data() {
      return AppHelperC.probe() <= 0 ? KEY_TABLE : null;
   }
}
