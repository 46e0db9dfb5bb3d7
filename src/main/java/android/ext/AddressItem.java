package android.ext;

import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;
import L.Mx.ItemCalls;

import JaldeRel.StringDecoder3;
import JaldeRel.TextCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketCalls;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ValueHolder;

import android.app.AppHelperC;
import android.app.Casts;
import android.app.ResourceDecoder;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.fix.KeyedArray;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.internal.ArrayLookup;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.util.SparseIntArray;

import lasm.ArgPacker;
import lasm.AsmSupport;

import luaj.BufferAccess;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.compiler.NumberCodec;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.FormatCalls;
import app.crypto.GuardedCalls;
import app.crypto.NumberBits;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;

/**
 * One address with a value, an extra number and a mode. The low seven bits of mode (0x7f) hold the
 * type flags FLAG_BYTE..FLAG_64, and FLAG_128 lies just above that mask.
 */
public class AddressItem {
   public static final int BYTE_MIN = -128;
   public static final int BIT_30 = 1073741824;
   public static final int BYTE_MAX = 127;
   public static final int INT_SIGN_BIT = -2147483648;
   public static final int BIT_25 = 33554432;
   public static final int BIT_21 = 2097152;
   public static final int BIT_22 = 4194304;
   public static final int BIT_23 = 8388608;
   public static final int BIT_24 = 16777216;
   /**
    * Equals BIT_26 | BIT_27 | BIT_28 | BIT_29, the keys under which FLAG_NAMES stores its labels.
    */
   public static final int MASK_HIGH_BITS = 1006632960;
   public static final int BIT_29 = 536870912;
   public static final int BIT_26 = 67108864;
   public static final int BIT_27 = 134217728;
   public static final int BIT_28 = 268435456;
   public static final int FLAG_BYTE = 0b1;
   /**
    * The number of single-bit type flags, FLAG_BYTE through FLAG_64.
    */
   public static final int TYPE_COUNT = 7;
   public static final int FLAG_64 = 0b1000000;
   public static final int FLAG_4 = 0b100;
   public static final int FLAG_16 = 0b10000;
   public static final int FLAG_NONE = 0b0000000;
   public static final int FLAG_32 = 0b100000;
   public static final int FLAG_2 = 0b10;
   public static final int FLAG_8 = 0b1000;
   public static final int FLAG_128 = 0b10000000;

   /** Table from which the keys of the encoded strings are derived. */
   private static final short[] ENCODED_SHORTS = {2064, 2069, 2064, 2069, 2064, 2150, 2064, 2148, 2069, 2065, 2069, 2150,
         2385, 2388, 2388, 2342, 2385, 2397, 2388, 2342, 2385, 2389, 2388, 2336, 2691, 2692, 2691, 2693, 2694, 2807,
         2694, 2800, 2691, 2801, 2691, 2801, 441, 446, 441, 441, 444, 444, 444, 436, 441, 443, 444, 456, 1998, 1998,
         1998, 1993, 1995, 1976, 1995, 1983, 1995, 1992, 1998, 1977, 1666, 1675, 1671, 1667, 1666, 1777, 1666, 1779,
         1671, 1668, 1666, 1667, 2602, 2607, 2607, 2604, 2607, 2655, 2607, 2655, 2602, 2607, 2607, 2654, 1257, 1262,
         1257, 1262, 1260, 1181, 1260, 1177, 1257, 1260, 1257, 1176, 2336, 2343, 2336, 2341, 2336, 2385, 2341, 2384,
         2341, 2339, 2341, 2341, 1811, 1809, 1814, 1810, 1814, 1894, 1814, 1888, 1811, 1889, 1811, 1895, 487, 481,
         487, 484, 482, 403, 482, 482, 487, 485, 482, 401, 2628, 2630, 2625, 2626, 2628, 2614, 2628, 2613, 2628,
         2627, 2628, 2636, 2442, 2443, 2447, 2440, 2447, 2556, 2442, 2555, 2442, 2446, 2447, 2556, 1550, 1547, 1550,
         1544, 1547, 1659, 1550, 1550, 1547, 1549, 1547, 1542, 817, 822, 820, 823, 820, 839, 820, 828, 820, 823, 820,
         833, 1070, 1064, 1067, 1064, 1070, 1070, 1067, 1117, 1070, 1070, 1070, 1071, 847, 846, 842, 840, 847, 839,
         842, 827, 847, 829, 847, 828, 2331, 2332, 2334, 2334, 2334, 2327, 2334, 2412, 2334, 2333, 2334, 2334, 2831,
         2828, 2831, 2942, 2826, 2822, 2831, 2823, 2826, 2830, 2831, 2830, 3101, 3099, 3096, 3096, 3096, 3182, 3101,
         3178, 3101, 3097, 3096, 3179, 1506, 1505, 1511, 1507, 1511, 1425, 1506, 1506, 1511, 1509, 1511, 1427, 532,
         540, 529, 531, 532, 608, 529, 613, 532, 530, 532, 533, 2261, 2258, 2261, 2257, 2261, 2211, 2261, 2209, 2261,
         2215, 2256, 2214, 1162, 1162, 1162, 1163, 1167, 1279, 1162, 1154, 1162, 1166, 1162, 1273, 763, 766, 766,
         761, 763, 762, 766, 754, 766, 767, 763, 763, 2004, 2004, 2004, 2003, 2004, 1954, 2001, 2001, 2001, 1955,
         2001, 2009, 1748, 1746, 1745, 1745, 1745, 1697, 1748, 1702, 1748, 1744, 1745, 1756, 1342, 1340, 1339, 1339,
         1339, 1352, 1342, 1354, 1339, 1342, 1342, 1352, 3024, 3031, 3029, 3024, 3029, 2979, 3029, 3028, 3029, 3025,
         3029, 2979, 995, 996, 995, 993, 998, 912, 995, 995, 995, 993, 998, 1003, 2083, 2085, 2083, 2081, 2086, 2132,
         2083, 2132, 2086, 2135, 2083, 2135, 803, 803, 806, 802, 806, 849, 806, 855, 803, 800, 803, 803, 770, 778,
         770, 769, 770, 778, 770, 881, 770, 775, 770, 887, 3034, 3035, 3039, 3036, 3039, 2990, 3034, 2989, 3034,
         3035, 3039, 3030};
   /**
    * MASKS[n] keeps the low n bytes of a long: MASKS[2] is 0xffff and MASKS[8] is all ones.
    * MASKS[0] stays 0.
    */
   public static final long[] MASKS;
   /** Labels of the types, with their ranges. */
   private static KeyedArray<CharSequence> PRIMARY_NAMES;
   /** Short labels of the types. */
   private static KeyedArray<CharSequence> SECONDARY_NAMES;
   private static KeyedArray<CharSequence> FLAG_NAMES;
   private static KeyedArray<CharSequence> SIZE_NAMES;
   /** Maps a type to a resolved resource id. */
   private static SparseIntArray ID_MAP;
   /**
    * Holds the value set in the static block until typeIndex first builds ID_MAP and replaces it
    * with a resolved id.
    */
   private static int RES_DEFAULT;
   /**
    * Preference order used by buildEntries; earlier types end up nearer the end of the sorted
    * array.
    */
   private static final int[] FLAG_ORDER;

   public long value;
   public long extra;
   public int mode;
   /** The way picked for the item in an address chooser: 1 goes to the address its value holds. */
   public int choice;

   static {
      final long[] a = new long[9];
      a[1] = 0xffL;
      a[2] = 0xffffL;
      a[3] = 0xffffffL;
      a[4] = 0xffffffffL;
      a[5] = 0xff_ffffffffL;
      a[6] = 0xffff_ffffffffL;
      a[7] = 0xffffff_ffffffffL;
      a[8] = -1L;
      MASKS = a;
      PRIMARY_NAMES = null;
      SECONDARY_NAMES = null;
      FLAG_NAMES = null;
      SIZE_NAMES = null;
      ID_MAP = null;
      RES_DEFAULT = 16777215;

      Object[] ranges = FileGate.rangeValues();
      KeyedArray<CharSequence> primary = new KeyedArray<>();
      KeyedArray<CharSequence> secondary = new KeyedArray<>();

      byte[] bs = {118, 12, 23, 16, 16, 70, 28, 19, 27, 81, 67, 75, 20, 19, 27, 81, 74};
      short[] ss = shortTable();
      int seed = 0x1aafa0 ^ IntXorHelper.mix(ExceptionCalls.entry1Seed());
      // Each call stores two labels for a type: one with its range, one short. FLAG_4 and FLAG_8
      // share ranges[4] and ranges[5], FLAG_16 uses the float range, and FLAG_64 uses the double
      // range.
      putEntry(primary, secondary, 1,
            DecodeCalls.decode(bs,
            ArgPacker.toKey(ResourceDecoder.keySlice(ss, 0x1ac205 ^ IntXorHelper.mix(LuaHelpers.entry1Start()),
            0x1aa7b2 ^ IntXorHelper.mix(BufferReverser.entry1End()), seed)), -1.6950071E09F), 2131165191, ranges[0],
            ranges[1]);
      byte[] bs1 = {54, 2, 65, 22, 16, 20, 73, 29, 77, 87, 67, 25, 65, 29, 77, 87, 74};
      short[] ss1 = shortTable();
      int seed1 = 0x1aa781 ^ IntXorHelper.mix(BufferReverser.entry2Seed());
      putEntry(primary, secondary, 2,
            CompatUtils.decode(bs1,
            ArgPacker.toKey(LuaHelpers.keySlice(ss1, 0x1ac5ae ^ IntXorHelper.mix(CompilerUtils.entry2Start()),
            0x1ac506 ^ IntXorHelper.mix(ArrayLookup.entry2End()), seed1)), -9.93852993E08), 2131165192, ranges[2],
            ranges[3]);
      byte[] bs2 = {114, 15, 69, 65, 74, 18, 30, 16, 73, 0, 25, 31, 22, 16, 73, 0, 16};
      short[] ss2 = shortTable();
      int seed2 = 0x1ab430 ^ IntXorHelper.mix(ScriptHelper.entry4Seed());
      putEntry(primary, secondary, 4,
            ByteArrayDecoder.decode(bs2,
            ArgPacker.toKey(CompatHelper.keySlice(ss2, 0x1ac27a ^ IntXorHelper.mix(AppHelperUtils.entry4Start()),
            0x1aba45 ^ IntXorHelper.mix(BoxCalls.entry4End()), seed2)), -26815), 2131165193, ranges[4], ranges[5]);
      byte[] bs3 = {59, 92, 24, 21, 22, 20, 75, 67, 20, 84, 69, 25, 67, 67, 20, 84, 76};
      short[] ss3 = shortTable();
      int seed3 = 0x1ac828 ^ IntXorHelper.mix(DispatchHelpers.entry8Seed());
      putEntry(primary, secondary, 8,
            ObfuscatedHelpers.decode(bs3,
            ArgPacker.toKey(ItemCalls.keySlice(ss3,
            0x1ac265 ^ IntXorHelper.mix(CompatUtils2.entry8Start()),
            0x1aaaea ^ IntXorHelper.mix(CompatUtils.entry8End()), seed3)), false, false), 2131165194, ranges[4], ranges[5]);
      byte[] bs4 = {34, 91, 20, 16, 66, 66, 76, 68, 26, 4, 84, 66, 73, 65, 17, 27, 0, 7, 77};
      short[] ss4 = shortTable();
      int seed4 = 0x1ac1d8 ^ IntXorHelper.mix(BufferAccess.entry16Seed());
      putEntry(primary, secondary, 16,
            CompatUtils.decode(bs4,
            ArgPacker.toKey(MenuCompatUtils.keySlice(ss4, 0x1aa7ec ^ IntXorHelper.mix(CompatCalls.entry16Start()),
            0x1ab9e7 ^ IntXorHelper.mix(ItemCalls.entry16End()), seed4)), 1.885168897E09), 2131165195,
            BoxCalls.box(-3.4028235E38F), BoxCalls.box(Float.MAX_VALUE));
      byte[] bs5 = {105, 88, 20, 23, 23, 24, 16, 71, 24, 86, 68, 21, 24, 71, 24, 86, 77};
      short[] ss5 = shortTable();
      int seed5 = 0x1abb74 ^ IntXorHelper.mix(ObjectBridge.entry32Seed());
      putEntry(primary, secondary, 32,
            ConvertCalls.decode(bs5,
            ArgPacker.toKey(FormatCalls.keySlice(ss5, 0x1aaf00 ^ IntXorHelper.mix(ObjectWrappers.entry32Start()),
            0x1aafac ^ IntXorHelper.mix(TextCalls.entry32End()), seed5)), -34367651L), 2131165196, ranges[6], ranges[7]);
      byte[] bs6 = {113, 95, 70, 67, 68, 68, 28, 64, 72, 87, 82, 68, 25, 69, 67, 72, 6, 1, 29};
      short[] ss6 = shortTable();
      int seed6 = 0x1ab8a5 ^ IntXorHelper.mix(DispatchHelpers.entry64Seed());
      putEntry(primary, secondary, 64,
            DecodeCalls.decode(bs6,
            ArgPacker.toKey(RuntimeHelper.keySlice(ss6,
            0x1abe4f ^ IntXorHelper.mix(AppHelperUtils.entry64Start()),
            0x1abaa9 ^ IntXorHelper.mix(NameCalls.entry64End()), seed6)), 2.4666637E08F), 2131165197,
            DecodeCalls.box(-1.7976931348623157E308), DecodeCalls.box(Double.MAX_VALUE));
      // The tables are published only after every type is added. The 127 entry is absent until
      // initEntries runs.
      SECONDARY_NAMES = secondary;
      PRIMARY_NAMES = primary;
      ScriptHelper.prepare();

      KeyedArray<CharSequence> flags = new KeyedArray<>();
      byte[] bs7 = {94};
      short[] ss7 = shortTable();
      int seed7 = 0x1ac1f2 ^ IntXorHelper.mix(ObjectBridge.flagBit29Seed());
      HandlerTools.put(flags, 536870912,
            ByteArrayDecoder.decode(bs7,
            ArgPacker.toKey(ApiBridge.keySlice(ss7,
            0x1ab28b ^ IntXorHelper.mix(GuardedCalls.flagBit29Start()),
            0x1abacf ^ IntXorHelper.mix(CompatUtils.flagBit29End()), seed7)), -17401));
      byte[] bs8 = {-127, -22, -64};
      short[] ss8 = shortTable();
      int seed8 = 0x1aba28 ^ IntXorHelper.mix(ByteArrayDecoder.flagBit26Seed());
      HandlerTools.put(flags, 67108864,
            ConvertCalls.decode(bs8,
            ArgPacker.toKey(KeyCalls.keySlice(ss8,
            0x1ab9a7 ^ IntXorHelper.mix(AppUtils.flagBit26Start()),
            0x1abdcf ^ IntXorHelper.mix(CompatCalls.flagBit26End()), seed8)), -98875584L));
      byte[] bs9 = {-47, -21, -62};
      short[] ss9 = shortTable();
      int seed9 = 0x1aac60 ^ IntXorHelper.mix(LuaHelpers.flagBit27Seed());
      HandlerTools.put(flags, 134217728,
            CompatUtils.decode(bs9,
            ArgPacker.toKey(SocketCalls.keySlice(ss9,
            0x1aba65 ^ IntXorHelper.mix(CompatCalls.flagBit27Start()),
            0x1ab64b ^ IntXorHelper.mix(IntXorHelper.flagBit27End()), seed9)), 1.31864157E08));
      byte[] bs10 = {-128, -20, -110};
      short[] ss10 = shortTable();
      int seed10 = 0xdd92 ^ IntXorHelper.mix(ApiCallHelper.flagBit28Seed());
      HandlerTools.put(flags, 268435456,
            ObfuscatedHelpers.decode(bs10,
            ArgPacker.toKey(DecodeCalls.keySlice(ss10,
            0x1ac5d0 ^ IntXorHelper.mix(ArgPacker.flagBit28Start()),
            0x1aaf53 ^ IntXorHelper.mix(FormatCalls.flagBit28End()), seed10)), true, true));
      FLAG_NAMES = flags;

      KeyedArray<CharSequence> sizes = new KeyedArray<>();
      byte[] bs11 = {14};
      short[] ss11 = shortTable();
      int seed11 = 0x1abc31 ^ IntXorHelper.mix(CompatCalls.sizeBit29Seed());
      HandlerTools.put(sizes, 536870912,
            ByteArrayDecoder.decode(bs11,
            ArgPacker.toKey(KeyCalls.keySlice(ss11, 0x1aafdf ^ IntXorHelper.mix(StringDecoder3.sizeBit29Start()),
            0x1ac18b ^ IntXorHelper.mix(AppHelperC.sizeBit29End()), seed11)), -18156));
      byte[] bs12 = {-121, -67, -108};
      short[] ss12 = shortTable();
      int seed12 = 0x1ac85b ^ IntXorHelper.mix(ObjectWrappers.sizeBit28Seed());
      HandlerTools.put(sizes, 268435456,
            ByteArrayDecoder.decode(bs12,
            ArgPacker.toKey(ArrayLookup.keySlice(ss12,
            0x1ab675 ^ IntXorHelper.mix(DispatchHelpers.sizeBit28Start()),
            0x1ab713 ^ IntXorHelper.mix(Casts.sizeBit28End()), seed12)), -50));
      SIZE_NAMES = sizes;
      CompatHelpers.register(AddressItem.class);
      // Assigned last in the static block, so flagOrder sees a null FLAG_ORDER during class setup.
      FLAG_ORDER = new int[]{8, 32, 1, 2, 64, 16, 4};
   }

   protected AddressItem () {}

   public AddressItem (long value, long extra, int mode) {
      this.value = value;
      this.extra = extra;
      this.mode = mode;
   }

   /**
    * Copies value, extra and mode; the copy shares no state with the source.
    */
   public AddressItem (AddressItem copy) {
      this(CompatHelper.getValue(copy), CallHelpers.getExtra(copy), BufferAccess.getMode(copy));
   }

   /**
    * The type is cut to 0x7f, so FLAG_128 and higher bits never reach the parser. Parsing starts
    * from 0.
    */
   public static long parseNumber (StateSnapshot snapshot, String s, int type) throws NumberFormatException {
      return StringUtils.longValue(ApiGateway.parseStrict(snapshot, s, type & 0x7f, 2131165391, 0L));
   }

   /**
    * Parses a search operand into operand (its types and sign) and returns its value.
    */
   public static long readOperand (StateSnapshot operand, String text, int flags) throws NumberFormatException {
      return ParserNumbers.parseOperand(operand, text, flags, false).high;
   }

   public static long parseNumberOr (long val, String s, int type) throws NumberFormatException {
      int cleanType = type & 0x7f;
      long parsed = StringUtils.longValue(ApiGateway.parseStrict(null, s, cleanType, 2131165391, val));
      // For FLAG_8 the result is XORed with val to match how extra is stored for that type. The
      // same val must be given back when it is decoded.
      return cleanType == FLAG_8 ? parsed ^ val : parsed;
   }

   /**
    * Clears the narrow type bits that cannot hold val. FLAG_16, FLAG_32 and FLAG_64 are never
    * cleared. Type 80 (FLAG_64 | FLAG_16) and FLAG_64 are returned unchanged.
    */
   public static int clearHighBits (int type, long val, boolean withSign) {
      if (type != 80 && type != FLAG_64) {
         int flag = 1;
         // Signed: FLAG_BYTE survives only when val >> 7 is -1, that is -128..-1. FLAG_2 survives
         // only when val >> 15 is -1, and FLAG_4 and FLAG_8 only when val >> 31 is -1. For example
         // -200 loses FLAG_BYTE and keeps FLAG_2, FLAG_4 and FLAG_8, while 5 loses FLAG_BYTE and
         // FLAG_2.
         if (withSign) {
            if ((val >> 7) == -1L) {flag = FLAG_NONE;}
            if ((val >> 15) != -1L) {flag |= FLAG_2;}
            if ((val >> 31) != -1L) {flag |= FLAG_4 | FLAG_8;}
         } else {
            if ((val >> 8) == 0) {flag = FLAG_NONE;}
            if ((val >> 16) != 0) {flag |= FLAG_2;}
            if ((val >> 32) != 0) {flag |= FLAG_4 | FLAG_8;}
         }
         type &= ~flag;
      }
      return type;
   }

   /**
    * Narrows val to the width of the type: FLAG_4 and FLAG_8 to int, FLAG_2 to short, FLAG_BYTE to
    * byte, everything else unchanged. For example 200 as FLAG_BYTE becomes -56, and 0x100000005 as
    * FLAG_4 becomes 5. Any change is only logged; the narrowed value is still returned.
    */
   public static long truncateValue (long val, int type) {

      long newVal;
      switch (type & 0x7f) {
         default:
         case FLAG_64:
         case FLAG_32:
         case FLAG_16:
            newVal = val;
            break;
         case FLAG_8:
         case FLAG_4:
            newVal = (int) val;
            break;
         case FLAG_2:
            newVal = (short) (int)val;
            break;
         case FLAG_BYTE:
            newVal = (byte) (int)val;
            break;
      }

      if (newVal != val) {
         byte[] bs = {82, 92, 30, 110, 0, 13, 65, 80, 61};
         short[] ss = shortTable();
         int seed = 0x1ac39d ^ IntXorHelper.mix(CanvasTableC.truncateHeadSeed());
         String head = MenuCompatUtils.decode(bs,
               ArgPacker.toKey(ApiBridge.keySlice(ss,
               0x1aaa63 ^ IntXorHelper.mix(SocketCalls.truncateHeadStart()),
               0x1aaed2 ^ IntXorHelper.mix(CompatUtils.truncateHeadEnd()), seed)), true);
         StringBuilder builder = CompatHelper.append(new StringBuilder(head), type);
         byte[] bs1 = {79, 16};
         short[] ss1 = shortTable();
         int seed1 = 0x1aab12 ^ IntXorHelper.mix(ItemActions.truncateTypeSeed());
         StringBuilder builder1 = MenuHelper.append(MenuHelper.append(builder,
               ObfuscatedHelpers.decode(bs1,
               ArgPacker.toKey(BufferReverser.keySlice(ss1, 0x1ac2a0 ^ IntXorHelper.mix(CompatUtils.truncateTypeStart()),
               0x1ab2a4 ^ IntXorHelper.mix(ApiBridge.truncateTypeEnd()), seed1)), false, false)),
               CompatHelper.formatInt(type));
         byte[] bs2 = {106, 95, 24};
         short[] ss2 = shortTable();
         int seed2 = 0x1ac640 ^ IntXorHelper.mix(FileGate.truncateOldSeed());
         StringBuilder builder2 = MenuHelper.append(ValueHolder.append(CompilerUtils.append(MenuHelper.append(builder1,
               ByteArrayDecoder.decode(bs2,
               ArgPacker.toKey(MenuCompatUtils.keyRange(ss2,
               0x1ac6b4 ^ IntXorHelper.mix(BoxCalls.truncateOldStart()),
               0x1aa7d4 ^ IntXorHelper.mix(StringDecoder.truncateOldEnd()), seed2)), -1223)), val), '['),
               ApiBridge.formatLong(val));
         byte[] bs3 = {109, 68, 29, 91, 25};
         short[] ss3 = shortTable();
         int seed3 = 0x1ab957 ^ IntXorHelper.mix(ArgPacker.truncateNewSeed());
         ObfuscatedHelpers.log(TextCalls.asString(ValueHolder.append(MenuHelper.append(ValueHolder.append(CompilerUtils.append(MenuHelper.append(builder2,
               ConvertCalls.decode(bs3,
               ArgPacker.toKey(LibHelpers.keySlice(ss3,
               0x1ab3e4 ^ IntXorHelper.mix(DecodeCalls.truncateNewStart()),
               0x1aaf13 ^ IntXorHelper.mix(ObjectBridge.truncateNewEnd()), seed3)), 335825295L)), newVal), '['),
               ApiBridge.formatLong(newVal)), ']')));
      }

      return newVal;
   }

   public static long identity (long val, int type) {
      return val;
   }

   /**
    * Unlike typeBytes, this gives 4, not 8, for FLAG_32 and FLAG_64 and for no type at all. Only a
    * type with none of the bits 0x7c gives 2 or 1, with FLAG_2 checked before FLAG_BYTE, so 0x03
    * gives 2.
    */
   public static int sizeFromType (int type) {
      int size = 4;
      int cleanType = type & 0x7f;
      if ((cleanType & 0x60) == 0 && (cleanType & 0x1c) == 0) {
         if ((cleanType & FLAG_2) != 0) {
            size = 2;
         } else if ((cleanType & FLAG_BYTE) != 0) {
            size = 1;
         }
      }
      return size;
   }

   /**
    * Builds ID_MAP lazily on the first call. A lookup result of 0 counts as no mapping and falls
    * back to defaultResId. Any throwable is logged and also gives the default, so this never
    * throws.
    */
   public static int typeIndex (int type) {
      int val;
      try {
         SparseIntArray idmap = getIdMap();
         if (idmap == null) {
            idmap = new SparseIntArray(8);
            DecodeCalls.put(idmap, FLAG_BYTE, LibHelpers.resolveId(2131361797));
            DecodeCalls.put(idmap, FLAG_2, LibHelpers.resolveId(2131361798));
            DecodeCalls.put(idmap, FLAG_4, LibHelpers.resolveId(2131361799));
            DecodeCalls.put(idmap, FLAG_8, LibHelpers.resolveId(2131361801));
            DecodeCalls.put(idmap, FLAG_16, LibHelpers.resolveId(2131361802));
            DecodeCalls.put(idmap, FLAG_32, LibHelpers.resolveId(2131361800));
            DecodeCalls.put(idmap, FLAG_64, LibHelpers.resolveId(2131361803));
            ID_MAP = idmap;
            RES_DEFAULT = LibHelpers.resolveId(2131361796);
         }

         // The type is normalized first, so combined flags look up 127.
         val = LuaSupport.get(idmap, ValueHolder.normalizeType(type));
         if (val == FLAG_NONE) {
            val = defaultResId();
         }
      } catch (Throwable th) {
         byte[] bs = {37, 82, 88, 95, 84, 93, 67, 84, 84, 71, 114, 86, 15, 92, 67, 19, 87, 86, 17, 9, 17};
         short[] ss = shortTable();
         int seed = 0x1aaeac ^ IntXorHelper.mix(IntXorHelper.idMapErrorSeed());
         String message = ObfuscatedHelpers.decode(bs,
               ArgPacker.toKey(CallHelpers.keySlice(ss,
               0x1aa733 ^ IntXorHelper.mix(IntXorHelper.idMapErrorStart()),
               0x1ac500 ^ IntXorHelper.mix(AsmSupport.idMapErrorEnd()), seed)), false, true);
         ResourceDecoder.log(TextCalls.asString(CompatHelper.append(new StringBuilder(message), type)), th);
         val = defaultResId();
      }
      return val;
   }

   /** The colour of the type's label (typeIndex gives its colour resource). */
   public static int getFlagColor (int flags) {
      return LibHelpers.color(typeIndex(flags));
   }

   /**
    * Returns the labels of the group type belongs to. FLAG_32 and FLAG_64 go together, and FLAG_4,
    * FLAG_16 and FLAG_8 go together; these need an exact match. Otherwise the FLAG_2 bit and then
    * the FLAG_BYTE bit decide, so 0x05 gives the byte entry. A type such as 0x0C matches none, is
    * logged, and gives an empty map.
    */
   public static KeyedArray<CharSequence> buildFlagList (int type) {

      KeyedArray<CharSequence> bits = new KeyedArray<>();

      if (type == FLAG_32 || type == FLAG_64) {
         HandlerTools.put(bits, FLAG_32, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_32));
         HandlerTools.put(bits, FLAG_64, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_64));
      } else if (type == FLAG_4 || type == FLAG_16 || type == FLAG_8) {
         HandlerTools.put(bits, FLAG_4, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_4));
         HandlerTools.put(bits, FLAG_16, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_16));
         HandlerTools.put(bits, FLAG_8, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_8));
      } else if ((type & FLAG_2) != FLAG_NONE) {
         HandlerTools.put(bits, type & FLAG_2, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_2));
      } else if ((type & FLAG_BYTE) != FLAG_NONE) {
         HandlerTools.put(bits, type & FLAG_BYTE, (CharSequence) ArrayLookup.get(primaryNames(), FLAG_BYTE));
      } else {
         byte[] bs = {103, 87, 10, 94, 12, 79, 92, 25, 7, 92, 2, 95, 65, 3, 65};
         short[] ss = shortTable();
         int seed = 0x1aa401 ^ IntXorHelper.mix(CompatHelper.flagStateSeed());
         String message = DecodeCalls.decode(bs,
               ArgPacker.toKey(ValueHolder.keySlice(ss,
               0x1ac93d ^ IntXorHelper.mix(ItemCalls.flagStateStart()),
               0x1ab6f7 ^ IntXorHelper.mix(HandlerTools.flagStateEnd()), seed)), 1.1850505E09F);
         ObfuscatedHelpers.log(TextCalls.asString(MenuHelper.append(ValueHolder.append(CompatHelper.append(new StringBuilder(message),
               type), ' '), ConvertCalls.formatInt(type))));
      }

      return bits;
   }

   public static KeyedArray<CharSequence> buildNames (int typeFlag) {
      return LengthGate.buildNames(typeFlag, 0L);
   }

   /**
    * Starts from the types contained in currentType and drops the 127 entry. It then drops the
    * types that newVal's low bits rule out. For example newVal 6 keeps FLAG_2 and FLAG_BYTE, while
    * an odd newVal leaves only FLAG_BYTE.
    */
   public static KeyedArray<CharSequence> buildNames (int currentType, long newVal) {

      KeyedArray names = LibHelpers.buildFlags(currentType);

      SocketCalls.remove(names, 127);

      /* the low bits of the value rule out types */
      if ((newVal & 3L) != 0L) {
         SocketCalls.remove(names, FLAG_32);
         SocketCalls.remove(names, FLAG_64);
      }

      if ((newVal & 3L) != 0L) {
         SocketCalls.remove(names, FLAG_4);
         SocketCalls.remove(names, FLAG_8);
         SocketCalls.remove(names, FLAG_16);
      }

      if ((1L & newVal) != 0L) {
         SocketCalls.remove(names, FLAG_2);
      }

      return names;
   }

   public static KeyedArray<CharSequence> buildFlags (int themFlags) {
      return SocketHelper.buildFlags(themFlags, false);
   }

   /**
    * Collects every primary entry whose key bits are all inside themFlags. When withSign is set
    * and themFlags has no entry of its own, the 127 label is added under themFlags. For example
    * 0x05 yields keys 1 and 4 plus the 127 label under key 5, while 0x04 adds nothing.
    */
   public static KeyedArray<CharSequence> buildFlags (int themFlags, boolean withSign) {

      KeyedArray<CharSequence> names = new KeyedArray<>();

      int count = StringDecoder.size(primaryNames());
      for (int i = 0; i < count; i++) {
         int ourFlag = ItemCalls.keyAt(primaryNames(), i);
         if ((themFlags & ourFlag) == ourFlag) {
            HandlerTools.put(names, ourFlag, (CharSequence) ObjectBridge.valueAt(primaryNames(), i));
         }
      }

      if (withSign && ArrayLookup.get(names, themFlags) == null) {
         HandlerTools.put(names, themFlags, (CharSequence) ArrayLookup.get(primaryNames(), 127));
      }

      return names;
   }

   /**
    * Fills string 2131165390 with a min and max. A type of 0, or one with FLAG_64, uses the double
    * range; FLAG_16 uses the float range; all other types use a pair from rangeValues.
    */
   public static String describeFlags (int themFlags) {
      String result;
      if (themFlags != FLAG_NONE && (themFlags & FLAG_64) == FLAG_NONE) {
         if ((themFlags & FLAG_16) != FLAG_NONE) {
            String format = AppHelpers.getString(2131165390);
            Object[] parts = new Object[2];
            byte[] bs = {28, 74, 4, 7};
            short[] ss = shortTable();
            int seed = 0xde5f ^ IntXorHelper.mix(CompatUtils.floatMinSeed());
            parts[0] = ObjectWrappers.format(ConvertCalls.decode(bs,
                  ArgPacker.toKey(CompatHelpers.keySlice(ss,
                  0x1abd16 ^ IntXorHelper.mix(FileGate.floatMinStart()),
                  0x1ac1c7 ^ IntXorHelper.mix(GuardedCalls.floatMinEnd()), seed)), -1239291003L),
                  new Object[]{BoxCalls.box(-3.4028235E38F)});
            byte[] bs1 = {19, 25, 6, 80};
            short[] ss1 = shortTable();
            int seed1 = 0x1aa66f ^ IntXorHelper.mix(CompilerUtils.floatMaxSeed());
            parts[1] = ObjectWrappers.format(DecodeCalls.decode(bs1,
                  ArgPacker.toKey(ItemActions.keySlice(ss1,
                  0x1aaa2e ^ IntXorHelper.mix(CompilerUtils.floatMaxStart()),
                  0x1aba04 ^ IntXorHelper.mix(KeyCalls.floatMaxEnd()), seed1)), 2.1285396E09F),
                  new Object[]{BoxCalls.box(Float.MAX_VALUE)});
            result = ObjectWrappers.format(format, parts);
         } else {
            Object[] flagWords = FileGate.rangeValues();
            int index = ItemCalls.typeSize(themFlags);
            String format = AppHelpers.getString(2131165390);
            Object[] parts = new Object[2];
            byte[] bs = {20, 30, 2};
            short[] ss = shortTable();
            int seed = 0xd8e4 ^ IntXorHelper.mix(LengthGate.rangeMinSeed());
            parts[0] = ObjectWrappers.format(DecodeCalls.decode(bs,
                  ArgPacker.toKey(LibHelpers.keySlice(ss,
                  0x1ac478 ^ IntXorHelper.mix(ConvertCalls.rangeMinStart()),
                  0x1ac50b ^ IntXorHelper.mix(ApiGateway.rangeMinEnd()), seed)), 1.3576005E09F),
                  new Object[]{flagWords[index * 2 + 0]});
            byte[] bs1 = {17, 77, 93};
            short[] ss1 = shortTable();
            int seed1 = 0x1acb2a ^ IntXorHelper.mix(CompatUtils.rangeMaxSeed());
            parts[1] = ObjectWrappers.format(ByteArrayDecoder.decode(bs1,
                  ArgPacker.toKey(CompatUtils.keySlice(ss1, 0x1aae05 ^ IntXorHelper.mix(LuaSupport.rangeMaxStart()),
                  0x1abaaa ^ IntXorHelper.mix(TextCalls.rangeMaxEnd()), seed1)), -21902),
                  new Object[]{flagWords[index * 2 + 1]});
            result = ObjectWrappers.format(format, parts);
         }
      } else {
         String format = AppHelpers.getString(2131165390);
         Object[] parts = new Object[2];
         byte[] bs = {71, 29, 6, 6};
         short[] ss = shortTable();
         int seed = 0x1aca09 ^ IntXorHelper.mix(ByteArrayWriter.doubleMinSeed());
         parts[0] = ObjectWrappers.format(ByteArrayDecoder.decode(bs,
               ArgPacker.toKey(LibHelpers.keyRange(ss,
               0xdc04 ^ IntXorHelper.mix(BufferReverser.doubleMinStart()),
               0x1ac947 ^ IntXorHelper.mix(KeyCalls.doubleMinEnd()), seed)), 444),
               new Object[]{DecodeCalls.box(-1.7976931348623157E308)});
         byte[] bs1 = {23, 76, 85, 93};
         short[] ss1 = shortTable();
         int seed1 = 0x1ac3d6 ^ IntXorHelper.mix(DispatchHelpers.doubleMaxSeed());
         parts[1] = ObjectWrappers.format(ByteArrayDecoder.decode(bs1,
               ArgPacker.toKey(BufferReverser.keySlice(ss1,
               0x1ac2d0 ^ IntXorHelper.mix(BufferReverser.doubleMaxStart()),
               0x1aabb7 ^ IntXorHelper.mix(ItemActions.doubleMaxEnd()), seed1)), -21353),
               new Object[]{DecodeCalls.box(Double.MAX_VALUE)});
         result = ObjectWrappers.format(format, parts);
      }
      return result;
   }

   /**
    * Combined flags are normalized to 127. If no label exists, a fixed fallback text is returned
    * instead of null.
    */
   public static CharSequence flagLabel (int MASK_SIZE) {
      CharSequence res = (CharSequence) ArrayLookup.get(primaryNames(), ValueHolder.normalizeType(MASK_SIZE));
      if (res == null) {
         byte[] bs = {49, 15, 15, 86, 86, 70, 10};
         short[] ss = shortTable();
         int seed = 0xdba2 ^ IntXorHelper.mix(AppHelperC.missingLabelSeed());
         res = DecodeCalls.decode(bs,
               ArgPacker.toKey(SocketHelper.keySlice(ss,
               0x1abcc8 ^ IntXorHelper.mix(CompatHelpers.missingLabelStart()),
               0x1ac60e ^ IntXorHelper.mix(CompatUtils2.missingLabelEnd()), seed)), -1.2592246E09F);
      }
      return res;
   }

   /**
    * Same fallback rule as flagLabel, but read from the short labels.
    */
   public static CharSequence flagLabelAlt (int MASK_SIZE) {
      CharSequence res = (CharSequence) ArrayLookup.get(secondaryNames(), ValueHolder.normalizeType(MASK_SIZE));
      if (res == null) {
         byte[] bs = {98, 8, 13, 93, 89, 22, 89};
         short[] ss = shortTable();
         int seed = 0xdaa1 ^ IntXorHelper.mix(AppUtils.missingAltLabelSeed());
         res = ConvertCalls.decode(bs,
               ArgPacker.toKey(MenuCompatUtils.keySlice(ss,
               0x1abcfd ^ IntXorHelper.mix(ItemActions.missingAltLabelStart()),
               0x1ab2af ^ IntXorHelper.mix(ApiCallHelper.missingAltLabelEnd()), seed)), 1779564894L);
      }
      return res;
   }

   /**
    * Lower weights come first for single types. Any other value, such as 127 or combined flags,
    * gets 250.
    */
   public static int flagWeight (int type) {

      switch (type) {
         default: return 250;

         case FLAG_4: return 10;
         case FLAG_32: return 60;
         case FLAG_64: return 30;
         case FLAG_16: return 20;
         case FLAG_8: return 70;
         case FLAG_2: return 40;
         case FLAG_BYTE: return 50;
      }
   }

   /**
    * Orders the entries into an array of the same length. Keys of -10 and below take the tail, the
    * FLAG_ORDER types fill backwards in front of them, and all other keys take the head in their
    * stored order. An empty map yields an empty array. A null flagWeights gives every entry weight
    * 0.
    */
   public static LabeledEntry[] buildEntries (KeyedArray<CharSequence> names, SparseIntArray flagWeights) {
      int length = StringDecoder.size(names);
      LabeledEntry[] sorted = new LabeledEntry[length];

      if (length == 1) {
         final int type = ItemCalls.keyAt(names, 0);
         CharSequence text = (CharSequence) ObjectBridge.valueAt(names, 0);
         int weight = flagWeights == null ? FLAG_NONE : LuaSupport.get(flagWeights, type);
         sorted[0] = new LabeledEntry(type, text, weight);
         return sorted;
      }
      boolean[] visited = new boolean[length];
      int sortedIndex = length - 1;

      // entries with keys of -10 and below go to the end of the list
      for (int namesIndex = 0; namesIndex < length; ++namesIndex) {
         int size = ItemCalls.keyAt(names, namesIndex);
         if (size > -10) break;

         CharSequence name = (CharSequence) ObjectBridge.valueAt(names, namesIndex);
         int weight = flagWeights == null ? FLAG_NONE : LuaSupport.get(flagWeights, size);
         sorted[sortedIndex--] = new LabeledEntry(size, name, weight);
         visited[namesIndex] = true;
      }

      /* fill in in the flag preference order */
      for (int size : flagOrder()) {
         final int namesIndex = AppUtils.indexOfKey(names, size);
         if (namesIndex < 0 || visited[namesIndex]) continue;

         CharSequence name = (CharSequence) ObjectBridge.valueAt(names, namesIndex);
         int weight = flagWeights == null ? FLAG_NONE : LuaSupport.get(flagWeights, size);
         sorted[sortedIndex--] = new LabeledEntry(size, name, weight);
         visited[namesIndex] = true;
      }

      /* the remaining entries fill the start of the list */
      int index = FLAG_NONE;
      for (int i = FLAG_NONE; i < length; ++i) {
         if (visited[i]) continue;

         final int size = ItemCalls.keyAt(names, i);
         CharSequence name = (CharSequence) ObjectBridge.valueAt(names, i);
         int weight = flagWeights == null ? FLAG_NONE : LuaSupport.get(flagWeights, size);
         sorted[index++] = new LabeledEntry(size, name, weight);
      }

      return sorted;

   }

   /**
    * Index of the min/max pair for a type: 0 byte, 1 FLAG_2, 2 FLAG_4/FLAG_8/FLAG_16, 3
    * FLAG_32/FLAG_64 or none. Times two it matches the ranges slots that the static block pairs
    * with each type. The widest flag present wins, so 0x06 gives 2.
    */
   public static int typeSize (int MASK_SIZE) {
      MASK_SIZE = MASK_SIZE & 0x7f;
      return (MASK_SIZE & (FLAG_32 | FLAG_64)) != FLAG_NONE
         ? 3
         : (MASK_SIZE & (FLAG_4|FLAG_8|FLAG_16)) != FLAG_NONE
         ? 2
         : (MASK_SIZE & FLAG_2) != FLAG_NONE
         ? 1
         : (MASK_SIZE & FLAG_BYTE) != FLAG_NONE
         ? 0 : 3;
   }

   /**
    * Keeps only the first character of the type's label.
    */
   public static CharSequence typeName (int MASK_SIZE) {
      return CompatHelper.toLabel(MenuHelper.substring(StringUtils.toText(ItemCalls.flagLabel(MASK_SIZE & 0x7f)), 0,
            1));
   }

   public static KeyedArray<CharSequence> defaultNames () {
      return getFlagNames();
   }

   public static KeyedArray<CharSequence> defaultFlags () {
      return getSizeNames();
   }

   /**
    * Byte width of a type: 8 for FLAG_32 or FLAG_64, 4 for FLAG_4, FLAG_8 or FLAG_16, 2, 1, and 8
    * when no type bit is set. The widest flag present wins, so 0x06 gives 4.
    */
   public static int typeBytes (int Type) {
      Type = Type & 0x7f;
      return (Type & (FLAG_32 | FLAG_64)) != FLAG_NONE
         ? 8
         : (Type & (FLAG_4|FLAG_8|FLAG_16)) != FLAG_NONE
         ? 4
         : (Type & FLAG_2) != FLAG_NONE
         ? 2
         : (Type & FLAG_BYTE) != FLAG_NONE
         ? 1
         : 8;
   }

   public static String formatValue (long value, int MASK_SIZE) {
      return CompatUtils.formatWidth(8,
         SocketCalls.applyType(value, MASK_SIZE));
   }

   /**
    * FLAG_8 is un-XORed first. FLAG_16 is formatted as float bits, FLAG_64 and 80 as double bits,
    * and all other types go to formatNumber.
    */
   public static String formatLongValue (long value, long extra, int MASK_SIZE) {
      String text = null;
      int cleanType = MASK_SIZE & 0x7f;
      switch (cleanType) {
         case FLAG_8:
            extra ^= value;
            break;
         case FLAG_16:
            text = NumberCodec.formatFloat(extra);
            break;
         case FLAG_64:
         case 80:
            text = NumberCodec.formatDouble(extra);
            break;
         default:
            break;
      }
      return text == null ? SocketUtils.formatNumber(extra, cleanType) : text;
   }

   public static String formatBytes (long value, long extra, int MASK_SIZE) {
      return FormatCalls.encodeText(CompatHelpers.formatLongValue(value, extra, MASK_SIZE));
   }

   public static String formatHex (long value, long extra, int MASK_SIZE) {
      return formatHexCore(value, extra, MASK_SIZE, false);
   }

   private static String formatHexImpl (long value, long extra, int rawType, boolean forceHex) {

      final int clean = rawType & 0x7f;

      // For FLAG_8 items, extra holds the number XORed with value, as resolve and parseNumberOr
      // store it. It is XORed back here before formatting.
      long val = clean == 8 ? extra ^ value : extra;
      if (forceHex) {
         int valSize = StringDecoder.typeBytes(clean);
         // The shift binds as >> (64 - valSize * 8), so a size of 2 shifts by 48. The shift is
         // arithmetic, so a set top bit fills the upper bits with ones; the mask below clears
         // them.
         val = ItemCalls.reverseBytes(val) >> 64 - valSize * 8;
         // A size of 8 must skip the mask. Java takes long shift distances modulo 64, so 1L << 64
         // is 1 and the mask would be 0, wiping the value.
         if (valSize != 8) {
            val &= (1L << valSize * 8) - 1L;
         }
      }

      return TextCalls.formatHex(val, clean, true);
   }

   public static String formatHexSigned (long value, long extra, int MASK_SIZE) {
      return formatHexCore(value, extra, MASK_SIZE, true);
   }

   public static int normalizeType (int MASK_SIZE) {

      MASK_SIZE = MASK_SIZE & 0x7f;

      switch (MASK_SIZE) {
         case FLAG_NONE:
         case FLAG_BYTE:
         case FLAG_2:
         case FLAG_4:
         case FLAG_8:
         case FLAG_16:
         case FLAG_32:
         case FLAG_64:
         case 127:
            break;
         default:
            MASK_SIZE = 127;
      }

      return MASK_SIZE;
   }

   public static int sizeOfValue (long value, boolean isSigned) {
      return StringDecoder3.sizeOfValue(value, isSigned, null);
   }

   /**
    * Returns the set of types whose alignment value satisfies and, when stats is given, counts
    * each one. FLAG_BYTE is always included and counted. For example 8 gives 0x7f, 6 gives FLAG_2
    * | FLAG_BYTE, and 5 gives FLAG_BYTE.
    */
   public static int sizeOfValue (long value, boolean ignoreUnsigned, SparseIntArray stats) {

      int type = FLAG_NONE;

      if ((3 & value) == 0) {
         // With ignoreUnsigned set, the first matching single flag is returned before stats is
         // touched. An odd value falls through to FLAG_BYTE.
         if (ignoreUnsigned) return FLAG_32;
         type = FLAG_32|FLAG_64;
         if (stats != null) {
            SocketUtils.put(stats, FLAG_32, LuaSupport.get(stats, FLAG_32)+1);
            SocketUtils.put(stats, FLAG_64, LuaSupport.get(stats, FLAG_64)+1);
         }
      }
      if ((3 & value) == 0) {
         if (ignoreUnsigned) return FLAG_4;
         type |= FLAG_4|FLAG_8|FLAG_16;
         if (stats != null) {
            SocketUtils.put(stats, FLAG_4, LuaSupport.get(stats, FLAG_4)+1);
            SocketUtils.put(stats, FLAG_8, LuaSupport.get(stats, FLAG_8)+1);
            SocketUtils.put(stats, FLAG_16, LuaSupport.get(stats, FLAG_16)+1);
         }
      }
      if ((1 & value) == 0) {
         if (ignoreUnsigned) return FLAG_2;
         type |= FLAG_2;
         if (stats != null) {
            SocketUtils.put(stats, FLAG_2, LuaSupport.get(stats, FLAG_2)+1);
         }
      }
      if (stats != null) {
         SocketUtils.put(stats, FLAG_BYTE, LuaSupport.get(stats, FLAG_BYTE)+1);
      }

      type |= FLAG_BYTE;

      return type;
   }

   /**
    * The names table gets template filled with the label, min and max. The flags table gets the
    * bare label. Both are colored by the type's index.
    */
   private static void putEntryImpl (KeyedArray<CharSequence> names, KeyedArray<CharSequence> flags, int val, String template, int resId, Object arg2, Object arg3) {
      String s = AppHelpers.getString(resId);
      int index = FileGate.typeIndex(val);

      HandlerTools.put(names, val, CharSeqGate.colored(ObjectWrappers.format(template, new Object[] {s, arg2, arg3}), index));

      HandlerTools.put(flags, val, CharSeqGate.colored(s, index));
   }

   /**
    * The failure is logged with the input, type and field name. MessageException and ScanException
    * are rethrown unchanged. Any other error becomes a NumberFormatException whose message is the
    * field name, a separator and the original message, with the original as its cause.
    */
   public static StateSnapshot parseStrict (StateSnapshot ss, String userInput, int Type, int fieldRes, long newVal) throws NumberFormatException {
      try {
         return NumberCodec.parse(ss, userInput, Type, true, newVal);
      } catch (NumberFormatException e) {
         String fieldName = AppHelpers.getString(fieldRes);
         byte[] bs = {32, 82, 93, 14, 82, 1, 70, 67, 85, 16, 68, 0, 70, 20};
         short[] shorts = shortTable();
         int seed = 0x1ab3f5 ^ IntXorHelper.mix(ObfuscatedHelpers.parseFailedSeed());
         String head = MenuCompatUtils.decode(bs,
               ArgPacker.toKey(StringUtils.keySlice(shorts,
               0x1abfd8 ^ IntXorHelper.mix(NumberCodec.parseFailedStart()),
               0x1ab66b ^ IntXorHelper.mix(LuaHelpers.parseFailedEnd()), seed)), true);
         StringBuilder sb = MenuHelper.append(new StringBuilder(head), userInput);
         byte[] bs1 = {68, 22, 86, 74, 22};
         short[] shorts1 = shortTable();
         int seed1 = 0xd007 ^ IntXorHelper.mix(ApiGateway.parseTypeSeed());
         StringBuilder sb1 = CompatHelper.append(MenuHelper.append(sb,
               CompatUtils.decode(bs1,
               ArgPacker.toKey(RuntimeHelper.keySlice(shorts1,
               0x1aaef1 ^ IntXorHelper.mix(BoxCalls.parseTypeStart()),
               0xdc96 ^ IntXorHelper.mix(AppHelpers.parseTypeEnd()), seed1)), 1.692233566E09)), Type);
         byte[] bs2 = {22, 94, 10, 24, 23};
         short[] shorts2 = shortTable();
         int seed2 = 0x1acabf ^ IntXorHelper.mix(CharSeqGate.parseFieldSeed());
         LibHelpers.log(TextCalls.asString(ValueHolder.append(MenuHelper.append(MenuHelper.append(sb1,
               ObfuscatedHelpers.decode(bs2,
               ArgPacker.toKey(AppHelperC.keySlice(shorts2,
               0x1aae41 ^ IntXorHelper.mix(StringDecoder.parseFieldStart()),
               0x1ab288 ^ IntXorHelper.mix(KeyCalls.parseFieldEnd()), seed2)), false, true)), fieldName), '\'')), e);

         if (e instanceof MessageException || e instanceof ScanException) {
            throw e;
         }

         StringBuilder sb2 = new StringBuilder(StringUtils.valueOf(fieldName));
         byte[] bs3 = {88, 68};
         short[] shorts3 = shortTable();
         int seed3 = 0x1ac9f4 ^ IntXorHelper.mix(LuaHelpers.parseReasonSeed());
         String message = TextCalls.asString(MenuHelper.append(MenuHelper.append(sb2,
               MenuCompatUtils.decode(bs3,
               ArgPacker.toKey(AppHelperC.keySlice(shorts3,
               0xddaa ^ IntXorHelper.mix(CallHelpers.parseReasonStart()),
               0x1ac9cd ^ IntXorHelper.mix(CompatHelpers.parseReasonEnd()), seed3)), false)), ValueHolder.messageOf(e)));
         NumberFormatException nfe = new NumberFormatException(message);
         ExceptionCalls.initCause(nfe, e);
         throw nfe;
      }
   }

   /**
    * Adds the 127 entry with the double range. Until this runs, 127 lookups find nothing and
    * flagLabel returns its fallback.
    */
   public static void initEntries() {

      KeyedArray entryNames = primaryNames();
      KeyedArray a = secondaryNames();
      byte[] bs = {112, 88, 67, 64, 66, 25, 25, 71, 77, 84, 84, 25, 28, 66, 70, 75, 0, 92, 24, 66, 75};
      short[] ss = shortTable();
      int seed = 0x1ab593 ^ IntXorHelper.mix(NumberBits.entryAllSeed());
      String entry = DecodeCalls.decode(bs,
            ArgPacker.toKey(DispatchHelpers.keySlice(ss,
            0x1ac4b7 ^ IntXorHelper.mix(CompilerUtils.entryAllStart()),
            0x1ac22f ^ IntXorHelper.mix(ApiBridge.entryAllEnd()), seed)), -1.6289267E08F);
      putEntry(entryNames, a, 127,
            TextCalls.asString(ValueHolder.append(MenuHelper.append(new StringBuilder(entry),
            AppHelpers.getString(2131165381)), ')')), 2131165198, DecodeCalls.box(-1.7976931348623157E308),
            DecodeCalls.box(Double.MAX_VALUE));
   }

   /**
    * Returns FLAG_ORDER only while flagOrderGuard is negative, otherwise null.
    */
   public static int[] flagOrder () {
      return DecodeCalls.flagOrderGuard() < 0 ? FLAG_ORDER : null;
   }

   public static KeyedArray secondaryNames() {
      return Casts.secondaryNamesGuard() < 0 ? SECONDARY_NAMES : null;
   }

   public static KeyedArray primaryNames() {
      return FormatCalls.primaryNamesGuard() < 0 ? PRIMARY_NAMES : null;
   }

   /**
    * Stores the entry only while putEntryGuard is positive; otherwise the type is left out of both
    * tables.
    */
   public static void putEntry (Object primary, Object secondary, int type, Object textFormatString, int fieldId, Object rangeMin, Object rangeMax) {
      if (GuardedCalls.putEntryGuard() > 0) {
         putEntryImpl((KeyedArray) primary, (KeyedArray) secondary, type, (String) textFormatString, fieldId, rangeMin, rangeMax);
      }
   }

   /**
    * Reads the double only while readGuard is not negative, otherwise 0.0.
    */
   public static double getDoubleField(Object obj) {
      return ArrayLookup.readGuard() >= 0 ? ((NumericHolder) obj).doubleValue : 0.0;
   }

   /**
    * ID_MAP only while readGuard is negative; a null result makes typeIndex rebuild the map.
    */
   public static SparseIntArray getIdMap() {
      return ItemCalls.readGuard() < 0 ? ID_MAP : null;
   }

   public static KeyedArray getFlagNames() {
      return BoxCalls.flagNamesGuard() <= 0 ? FLAG_NAMES : null;
   }

   public static KeyedArray getSizeNames() {
      return CompilerUtils.sizeNamesGuard() <= 0 ? SIZE_NAMES : null;
   }

   public static String formatHexCore (long value, long extra, int type, boolean forceHex) {
      return BufferReverser.formatHexGuard() <= 0 ? formatHexImpl(value, extra, type, forceHex) : null;
   }

   public static void callDaemon(Object daemonManager, Object item, int overwriteVal) {
      if (StringUtils.daemonGuard() <= 0) {
         ((DaemonManager) daemonManager).handleItem((AddressItem) item, overwriteVal);
      }
   }

   /**
    * The encoded table is handed out only while tableGuard is positive, otherwise null.
    */
   public static short[] shortTable() {
      return TableGate.tableGuard() > 0 ? ENCODED_SHORTS : null;
   }

   public static long getLongField(Object obj) {
      return ItemCalls.readGuard() < 0 ? ((NumericHolder) obj).longValue : 0L;
   }

   public static DaemonManager getDaemonManager(Object service) {
      return ArrayLookup.readGuard() >= 0 ? ((MainService) service).mDaemonManager : null;
   }

   public static float getFloatField(Object obj) {
      return LuaBridge.floatFieldGuard() < 0 ? ((NumericHolder) obj).floatValue : 0.0F;
   }

   /**
    * RES_DEFAULT only while defaultResGuard is not positive, otherwise 0.
    */
   public static int defaultResId() {
      return AsmSupport.defaultResGuard() <= 0 ? RES_DEFAULT : 0;
   }

   /**
    * Parses the new value unless a snapshot is given and, when offsetModifier is not 0, adds
    * offset times offsetModifier. The offset holder is returned so a caller can pass it back as
    * nHolder and skip reparsing offsetPars.
    */
   public NumericHolder resolve (NumericHolder nHolder, StateSnapshot snapshot, String parseable, long newRootVal, String offsetPars, int offsetModifier) throws NumberFormatException {
      StateSnapshot ss = snapshot;
      NumericHolder offRes = nHolder;
      if (snapshot == null) {
         ss = ApiGateway.parseStrict(null, parseable, BufferAccess.getMode(this), 2131165391, newRootVal);
      }

      long newVal = StringUtils.longValue(ss);

      /* apply the offset */
      if (offsetModifier != FLAG_NONE) {
         if (nHolder == null) {
            StateSnapshot offsetSnapshot = ApiGateway.parseStrict(null, offsetPars, BufferAccess.getMode(this), 2131165392,
                  0L);
            offRes = new NumericHolder();
            // The same parsed bits are kept three ways: low 32 bits as a float, all 64 as a
            // double, and as a long. Whichever arithmetic the value's type needs then finds its
            // operand ready.
            offRes.floatValue = CompilerUtils.intBitsToFloat((int) StringUtils.longValue(offsetSnapshot));
            offRes.doubleValue = LuaBridge.longBitsToDouble(StringUtils.longValue(offsetSnapshot));
            offRes.longValue = StringUtils.longValue(offsetSnapshot);
         }

         // Float and double values are added as numbers and turned back into bits. Other types add
         // as longs, so 100 with offset 4 and modifier -1 gives 96, and overflow wraps.
         if (ApiCallHelper.typeOf(ss) == FLAG_16) {
            newVal = NumberBits.floatBits(CompilerUtils.intBitsToFloat((int) newVal) + getFloatField(offRes) * offsetModifier);
         } else if (ApiCallHelper.typeOf(ss) == FLAG_64) {
            newVal = ConvertCalls.doubleBits(LuaBridge.longBitsToDouble(newVal) + getDoubleField(offRes) * offsetModifier);
         } else {
            newVal = getLongField(offRes) * offsetModifier + newVal;
         }
      }
      // This keeps the rule that a FLAG_8 item stores its number XORed with value. The formatters,
      // and parseNumberOr through setParsed, all undo it with the same value, so value must not
      // change without extra being rewritten.
      extra = (BufferAccess.getMode(this) & 0x7f) == FLAG_8
         ? newVal ^ CompatHelper.getValue(this)
         : newVal;

      return offRes;
   }

   public long longValue () {
      return SocketCalls.applyType(CompatHelper.getValue(this), BufferAccess.getMode(this));
   }

   public int getSize () {
      return FormatCalls.sizeFromType(BufferAccess.getMode(this));
   }

   public int getIndex () {
      return FileGate.typeIndex(BufferAccess.getMode(this));
   }

   public KeyedArray<CharSequence> getNameMap () {
      return TextCalls.buildFlagList(BufferAccess.getMode(this));
   }

   public KeyedArray<CharSequence> getNames () {
      return NameCalls.buildNames(BufferAccess.getMode(this));
   }

   public KeyedArray<CharSequence> getFlags () {
      return SocketHelper.buildFlags(BufferAccess.getMode(this), false);
   }

   public KeyedArray<CharSequence> getFlags (boolean showAll) {
      return SocketHelper.buildFlags(BufferAccess.getMode(this), showAll);
   }

   public CharSequence getLabel () {
      return ItemCalls.flagLabel(BufferAccess.getMode(this));
   }

   public CharSequence getLabelAlt () {
      return BufferReverser.flagLabelAlt(BufferAccess.getMode(this));
   }

   public CharSequence getTypeName () {
      return BoxCalls.typeName(BufferAccess.getMode(this));
   }

   public int getTypeBytes () {
      return StringDecoder.typeBytes(BufferAccess.getMode(this));
   }

   public String getValueString () {
      return TextCalls.formatValue(CompatHelper.getValue(this), BufferAccess.getMode(this));
   }

   public String getFormatted () {
      return CompatHelpers.formatLongValue(CompatHelper.getValue(this), CallHelpers.getExtra(this),
         BufferAccess.getMode(this));
   }

   public String getBytes () {
      return ExceptionCalls.formatBytes(CompatHelper.getValue(this), CallHelpers.getExtra(this),
         BufferAccess.getMode(this));
   }

   public String getHex () {
      return formatHexCore(CompatHelper.getValue(this), CallHelpers.getExtra(this), BufferAccess.getMode(this), false);
   }

   public String getHexSigned () {
      return formatHexCore(CompatHelper.getValue(this), CallHelpers.getExtra(this), BufferAccess.getMode(this), true);
   }

   public int getNormalizedType () {
      return ValueHolder.normalizeType(BufferAccess.getMode(this));
   }

   /**
    * Passes 0 as overwriteVal.
    */
   public void reset () {
      ItemActions.notifyDaemon(this, 0);
   }

   public void notifyDaemon (int overwriteVal) {
      callDaemon(getDaemonManager(LengthGate.mainService()), this, overwriteVal);
   }

   public AddressItem copy () {
      return new AddressItem(this);
   }

   /**
    * Equal when both are the same reference, or both are AddressItems with the same value and the
    * same low seven mode bits. extra is ignored.
    */
   public boolean isSame(Object obj) {
      boolean result = false;
      if (this != obj) {
         if (obj == null || !(obj instanceof AddressItem)) {
            return result;
         }
         AddressItem that = (AddressItem) obj;
         if (CompatHelper.getValue(this) != CompatHelper.getValue(that)
               || ((BufferAccess.getMode(this) ^ BufferAccess.getMode(that)) & 0b1111111) != 0) {
            return result;
         }
      }
      return true;
   }

   /**
    * Uses the same fields as isSame, value and the low seven mode bits, so equal items hash alike.
    * The XOR with >>> 32 folds both halves of the value into the int.
    */
   public int hashCodeValue() {
      final int FALSE = 31;
      int result = 1;
      result = FALSE * result + (int) (CompatHelper.getValue(this) ^ (CompatHelper.getValue(this) >>> 32));
      result = FALSE * result + (BufferAccess.getMode(this) & 0b1111111);
      return result;
   }

   /**
    * Tests alignment of value to the item's size: for a size of 4, 0x1008 passes and 0x100A fails.
    */
   public boolean isPowerOfTwo () {
      return (CompatHelper.getValue(this) & (CompatHelper.sizeOf(this) - 1)) == 0L;
   }

   /**
    * value is passed so that a FLAG_8 item stores its XORed form.
    */
   public void setParsed(String value) throws NumberFormatException {
      extra = ItemCalls.parseNumberOr(CompatHelper.getValue(this), value, BufferAccess.getMode(this));
   }

   /**
    * Builds the type text, then the value and extra text, then the mode number inside a closing
    * parenthesis.
    */
   public String describe () {
      StringBuilder sb = new StringBuilder(StringUtils.valueOf(SocketUtils.typeOf(this)));
      byte[] bs = {3, 16};
      short[] ss = shortTable();
      int seed = 0x1acbdb ^ IntXorHelper.mix(CompilerUtils.describeAddressSeed());
      StringBuilder sb1 = ByteArrayDecoder.appendText(ValueHolder.append(MenuHelper.append(MenuHelper.append(sb,
            ObfuscatedHelpers.decode(bs,
            ArgPacker.toKey(CanvasTableC.keySlice(ss, 0x1ac3c2 ^ IntXorHelper.mix(CompilerUtils.describeAddressStart()),
            0x1ac248 ^ IntXorHelper.mix(CompilerUtils.describeAddressEnd()), seed)), false, true)),
            ResourceDecoder.valueText(this)), ' '), FileGate.extraText(this));
      byte[] bs1 = {69, 24};
      short[] ss1 = shortTable();
      int seed1 = 0x1ab207 ^ IntXorHelper.mix(ConvertCalls.describeModeSeed());
      return TextCalls.asString(ValueHolder.append(CompatHelper.append(MenuHelper.append(sb1,
            CompatUtils.decode(bs1,
            ArgPacker.toKey(RuntimeHelper.keySlice(ss1,
            0x1ac8c1 ^ IntXorHelper.mix(CompatHelpers.describeModeStart()),
            0x1aa793 ^ IntXorHelper.mix(LuaBridge.describeModeEnd()), seed1)), -9.74884945E08)),
            BufferAccess.getMode(this)), ')'));
   }
}
