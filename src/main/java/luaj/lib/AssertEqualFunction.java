/*
 * Implements a Lua assertion that the first two arguments are equal. When SocketHelper.same
 * reports them equal, the call returns its arguments unchanged. Otherwise it builds a message in
 * one of three forms, chosen by whether CompatHelper.kind differs, whether LibHelpers.text
 * differs, or neither. Each form places both values between text pieces decoded from the
 * encoded_fact table. A common suffix and the result of AddressGate.optString for position 3 are
 * appended, and the whole message goes to raise.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.KeyTable;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.canvas.CanvasState;
import JaldeRel.canvas.ShortDecoder;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.CompatHelper;

import android.app.AppKeys;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.internal.InternalKeys;
import android.lang.IntXorHelper;
import android.lang.Appender;
import android.lang.CharSeqGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.ArgPacker;

import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.GuardedCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.SeedSource;
import app.crypto.TextDecoder;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

/**
 * As a VarargsFunction subclass, invoke receives all call arguments as one Varargs, and what it
 * returns is the call's result.
 */
public final class AssertEqualFunction extends VarargsFunction {
   /**
    * Code table shared by every decoding call in invoke; each call passes it in again with its own
    * key integers rather than copying it.
    */
   private static final short[] encoded_fact =
      {
             1083,1085,1086,1085,1083,1103,1086,1087,1086,1086,
             1086,1086,1636,1635,1636,1557,1633,1559,1633,1645,
             1636,1633,1633,1644,1264,1265,1269,1266,1264,1157,
             1269,1154,1264,1268,1264,1272,1614,1612,1611,1611,
             1611,1594,1611,1603,1611,1608,1611,1593,2067,2075,
             2067,2066,2070,2074,2070,2151,2067,2066,2067,2150,
             2847,2840,2847,2840,2847,2923,2842,2843,2847,2841,
             2847,2920,1334,1335,1331,1333,1331,1331,1334,1344,
             1331,1334,1331,1350,1934,1932,1934,1928,1931,2044,
             1934,2040,1931,1930,1931,2042,1309,1309,1309,1306,
             1309,1388,1304,1389,1304,1386,1309,1387,2584,2577,
             2589,2585,2584,2665,2584,2668,2589,2591,2589,2666,
             1689,1689,1689,1690,1692,1773,1689,1688,1689,1695,
             1692,1771
      };
   
   /**
    * Casts the message to String and passes it to error only when BindCheck.state() is positive;
    * otherwise it returns null, and invoke ignores that value and goes on to return args.
    */
   public static LuaValue raise(Object tag)
   {
      return BindCheck.state() > 0 ? error((String)tag) : null;
   }
   /**
    * Returns encoded_fact only when CodecHelpers.state() is positive and null otherwise, so every
    * decoded piece in invoke depends on that state.
    */
   public static short[] getEncoded() { return CodecHelpers.state() > 0 ? encoded_fact : null; }
   
   @Override
   public Varargs invoke(Varargs args) 
   {
      // Positions are 1-based as in Lua; only the first two values take part in the comparison.
      LuaValue arg1 = ApiBridge.arg(args,1);
      LuaValue arg2 = ApiBridge.arg(args,2);
      // When the two values compare as the same, no message is built and control goes straight to
      // returning args.
      if ( ! SocketHelper.same(arg1,arg2) ) {
         // the message depends on whether the kinds, the texts, or only the details differ
         String m;
         // First form: the kinds differ, so the message is arg1, one decoded piece, then arg2,
         // with no text or description of either.
         if ( ! MenuCompatUtils.equal(CompatHelper.kind(arg1),CompatHelper.kind(arg2)) ) {
            StringBuilder builder = Appender.append(new StringBuilder(), arg1);
            byte[] bs = {66, 78, 95, 25};
            short[] ss = getEncoded();
            // Every piece follows the same order of steps. The byte array and the table are
            // combined with three key integers, each a constant XORed with IntXorHelper.mix of a
            // seed or salt. The keyText result is packed by ArgPacker and handed with the bytes to
            // a decode call, whose trailing arguments differ from call to call.
            int i = 0xd892 ^ IntXorHelper.mix(CharSeqGate.seed());
            m = StringDecoder3.text(Appender.append(MenuHelper.append(builder,
                  AppHelpers.decode(bs,
                  ArgPacker.pack(AppUtils.keyText(ss,
                  0x1ac8eb ^ IntXorHelper.mix(LibKeys.seed()),
                  0xdc53 ^ IntXorHelper.mix(ResourceDecoder.seed()), i)), false, false)), arg2));
         } else if ( ! RuntimeHelper.equal(LibHelpers.text(arg1),LibHelpers.text(arg2)) ) {
            // Second form: same kind but different text. Decoded pieces are interleaved with arg1,
            // LibHelpers.text of arg1, arg2 and LibHelpers.text of arg2, in that order.
            StringBuilder builder = Appender.append(new StringBuilder(), arg1);
            byte[] bs = {70, 104};
            short[] ss = getEncoded();
            int i = 0x1ac79e ^ IntXorHelper.mix(CompatUtils2.seed());
            StringBuilder builder1 = MenuHelper.append(MenuHelper.append(builder,
                  AppHelpers.decode(bs,
                  ArgPacker.pack(CompatBridge.keyText(ss,
                  0x1ababb ^ IntXorHelper.mix(StringUtils.seed()),
                  0x1aba6a ^ IntXorHelper.mix(ShortDecoder.seed()), i)), true, true)),
                  LibHelpers.text(arg1));
            byte[] bs1 = {100, 18, 31, 88, 19};
            short[] ss1 = getEncoded();
            int i1 = 0x1ac0ec ^ IntXorHelper.mix(AppUtils.seed());
            StringBuilder builder2 = Appender.append(MenuHelper.append(builder1,
                  MenuCompatUtils.decode(bs1,
                  ArgPacker.pack(MenuHelper.keyText(ss1,
                  0x1ac1f6 ^ IntXorHelper.mix(InternalKeys.seed()),
                  0x1ab6ce ^ IntXorHelper.mix(InternalKeys.salt()), i1)), true)), arg2);
            byte[] bs2 = {67, 58};
            short[] ss2 = getEncoded();
            int i2 = 0x1aac6b ^ IntXorHelper.mix(KeyTable.seed());
            StringBuilder builder3 = MenuHelper.append(MenuHelper.append(builder2,
                  MenuCompatUtils.decode(bs2,
                  ArgPacker.pack(BufferReverser.keyText(ss2,
                  0x1abe3f ^ IntXorHelper.mix(CompatHelper.salt()),
                  0xdc0c ^ IntXorHelper.mix(CodecHelpers.seed()), i2)), false)),
                  LibHelpers.text(arg2));
            byte[] bs3 = {56};
            short[] ss3 = getEncoded();
            int i3 = 0x1aad1f ^ IntXorHelper.mix(DispatchHelpers.seed());
            // The final piece closes the second form, and StringDecoder3.text turns the builder
            // into m.
            m = StringDecoder3.text(MenuHelper.append(builder3,
                  TextDecoder.decode(bs3,
                  ArgPacker.pack(LibKeys.keyText(ss3,
                  0x1aafd2 ^ IntXorHelper.mix(SeedSource.seed()),
                  0x1abacc ^ IntXorHelper.mix(AndroidLuaBridge.salt()), i3)), -3.8911928E08)));
         } else {
            // Third form: kind and text both match, yet SocketHelper.same still fails, so
            // ApiBridge.describe of each value follows that value in the message.
            StringBuilder builder = Appender.append(new StringBuilder(), arg1);
            byte[] bs = {19, 78};
            short[] ss = getEncoded();
            int i = 0x1aad7c ^ IntXorHelper.mix(SocketHelper.seed());
            StringBuilder builder1 = Appender.append(MenuHelper.append(builder,
                  CodecHelpers.decode(bs,
                  ArgPacker.pack(LibHelpers.keyText(ss,
                  0xdbb3 ^ IntXorHelper.mix(StringDecoder3.salt()),
                  0x1ac940 ^ IntXorHelper.mix(AppKeys.seed()), i)), -206215087L)),
                  ApiBridge.describe(arg1));
            byte[] bs1 = {25, 65, 27, 11, 25};
            short[] ss1 = getEncoded();
            int i1 = 0x1aa26e ^ IntXorHelper.mix(ExtHelper.seed());
            // This piece uses BufferReverser.keySlice instead of a keyText call; the rest of the
            // pattern is unchanged.
            StringBuilder builder2 = Appender.append(MenuHelper.append(builder1,
                  MenuCompatUtils.decode(bs1,
                  ArgPacker.pack(BufferReverser.keySlice(ss1,
                  0x1abde9 ^ IntXorHelper.mix(KeyTable.salt()),
                  0x1ac9a4 ^ IntXorHelper.mix(StringUtils.salt()), i1)), true)), arg2);
            byte[] bs2 = {24, 25};
            short[] ss2 = getEncoded();
            int i2 = 0x1ab8af ^ IntXorHelper.mix(CanvasState.seed());
            StringBuilder builder3 = Appender.append(MenuHelper.append(builder2,
                  CodecHelpers.decode(bs2,
                  ArgPacker.pack(AddressGate.keyText(ss2,
                  0x1ab689 ^ IntXorHelper.mix(DispatchHelpers.salt()),
                  0x1ab608 ^ IntXorHelper.mix(Appender.seed()), i2)), 318918252L)),
                  ApiBridge.describe(arg2));
            byte[] bs3 = {76};
            short[] ss3 = getEncoded();
            int i3 = 0x1ab5aa ^ IntXorHelper.mix(GuardedCalls.mask());
            // Closing piece of the third form; as in the other branches, m holds the finished text
            // before the shared tail is added.
            m = StringDecoder3.text(MenuHelper.append(builder3,
                  CodecHelpers.decode(bs3,
                  ArgPacker.pack(CallHelpers.keyText(ss3,
                  0x1aa7c3 ^ IntXorHelper.mix(CompatUtils.seed()),
                  0x1aa750 ^ IntXorHelper.mix(CanvasKeys.seed()), i3)), -649200790L)));
         }
         // The tail starts from a new builder holding m, so all three forms receive the same
         // suffix.
         StringBuilder string_builder = new StringBuilder(StringUtils.valueOf(m));
         byte[] bs = {12, 25};
         short[] ss = getEncoded();
         int i = 0x1acfdf ^ IntXorHelper.mix(SocketUtils.seed());
         StringBuilder builder1 = MenuHelper.append(string_builder,
               CodecHelpers.decode(bs,
               ArgPacker.pack(CallHelpers.keySlice(ss,
               0x1aab08 ^ IntXorHelper.mix(ObjectBridge.seed()),
               0x1ab2aa ^ IntXorHelper.mix(SocketHelper.salt()), i)), 695358527L));
         byte[] bs1 = {81, 18, 69, 6, 68, 69, 89, 14, 88, 67, 80, 80, 89, 13, 83, 7, 23};
         short[] ss1 = getEncoded();
         // The string decoded here is passed to AddressGate.optString together with position 3,
         // and its result is the last piece before the message reaches raise.
         int i1 = 0x1ab686 ^ IntXorHelper.mix(CanvasState.salt());
         // the optional third argument is appended to the message
         raise(StringDecoder3.text(MenuHelper.append(builder1,
               AddressGate.optString(args, 3,
               CompatBridge.decode(bs1,
               ArgPacker.pack(CastHelper.keyText(ss1, 0x1ab29c ^ IntXorHelper.mix(ExtHelper.salt()),
               0x1ac985 ^ IntXorHelper.mix(KeyTable.mask()), i1)), -1.763214E09F)))));
      }
      // Reached whenever raise does not stop the call, so a passing assertion yields every
      // argument it was given, including the third.
      return args;
   }
}
