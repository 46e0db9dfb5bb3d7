/*
 * Implements a Lua check that returns all its arguments when the first is true. With no arguments
 * it first reports an argument error for position 1, using decoded texts. If the first argument is
 * not true, it throws a LuaError: with a decoded default message when only one argument was given,
 * or with the second argument as the error value otherwise.
 */
package luaj.lib;

import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ShortDecoder;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.app.ResourceDecoder;
import android.ext.AddressGate;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.lang.IntXorHelper;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaSupport;

import app.crypto.CallHelpers;
import app.crypto.TextDecoder;

final class CheckArgFunction extends VarargsFunction {

   /**
    * Code table handed to both keyText helpers in invoke, each time with different key integers.
    */
   private static final short[] encoded_fact =
      {
             2141,2137,2136,2141,2136,2092,2136,2132,2141,2138,
             2141,2089,1486,1478,1486,1480,1483,1467,1486,1469,
             1483,1481,1486,1486,2331,2329,2331,2331,2331,2408,
             2334,2410,2334,2330,2331,2415
      };
   
   /**
    * Passes the position, tag and message, each cast to String, to argerror only when
    * BindCheck.state() is zero or above; otherwise it returns null.
    */
   public static LuaValue argError(int narg, Object tag, Object msg)
   {
      return BindCheck.state() >= 0 ? argerror(narg,(String)tag,(String)msg) : null;
   }
   /**
    * Returns encoded_fact only when ResourceDecoder.state() is zero or negative, and null
    * otherwise.
    */
   public static short[] getEncoded() { return ResourceDecoder.state() <= 0 ? encoded_fact : null; }
   
   @Override
   public Varargs invoke(Varargs args) 
   {
      // No-argument case; if argError returns instead of throwing, control falls through to the
      // truth check below.
      if ( ApiBridge.narg(args) == 0 ) 
      {
         byte[] bs = {84, 16, 17, 4, 71, 64};
         short[] ss = getEncoded();
         int i = 0x1ac1c7 ^ IntXorHelper.mix(CompatHelper.seed());
         String tag = TextDecoder.decode(bs,
               ArgPacker.pack(ShortDecoder.keyText(ss,
               0x1ab6de ^ IntXorHelper.mix(GuardedCalls.seed()),
               0x1ab312 ^ IntXorHelper.mix(ApiBridge.seed()), i)), -9.89521501E08);
         byte[] bs1 = {79, 84, 10, 65, 0, 25, 92, 77, 22, 81, 6, 77, 92, 81};
         short[] ss1 = getEncoded();
         int i1 = 0x1aa2fc ^ IntXorHelper.mix(BufferReverser.seed());
         argError(1, tag,
               AppHelpers.decode(bs1,
               ArgPacker.pack(ShortDecoder.keyText(ss1, 0x1ac542 ^ IntXorHelper.mix(TextDecoder.seed()),
               0x1aabb7 ^ IntXorHelper.mix(AndroidLuaBridge.seed()), i1)), false, false));
      }
      // LuaSupport.isTrue decides the check at position 1; on success the arguments are returned
      // unchanged.
      if (LuaSupport.isTrue(args, 1)) {
         return args;
      }
      // failed check with no message argument: raise the default message
      if ( ApiBridge.narg(args) == 1 ) 
      {
         byte[] bs = {82, 64, 71, 7, 17, 64, 90, 92, 90, 66, 5, 85, 90, 95, 81, 6, 66};
         short[] ss = getEncoded();
         int i = 0x1ab30c ^ IntXorHelper.mix(GuardedCalls.salt());
         String s = TextDecoder.decode(bs,
               ArgPacker.pack(CallHelpers.keyText(ss,
               0x1ac618 ^ IntXorHelper.mix(AddressGate.seed()),
               0x1aaac5 ^ IntXorHelper.mix(StringDecoder3.seed()), i)), 3.19950036E08);
         throw new LuaError(s);
      }
      // With two or more arguments, the second is thrown as the error value itself, so it need not
      // be a string, and any later arguments are ignored.
      LuaValue tag = ApiBridge.arg(args,2);
      throw new LuaError(tag);
   }
}
