/*
 * Builds a table of UTF-8 functions for the luaj runtime: call creates a LuaTable, fills it with
 * function objects and one byte-derived value, stores it in the given environment, and may store
 * it again in a table nested inside that environment. Every key and message text is produced at
 * run time by the same pattern: take the shared short array from getTable, slice it with
 * XOR-derived bounds, turn the slice into a key with ArgPacker.toKey, and decode a small byte
 * array with that key. charCount is the one self-contained routine; it decodes a single UTF-8
 * sequence into a packed length-and-codepoint int. checkStart and checkEnd build error messages
 * from such decoded pieces and integers and pass them to argCheck, while rangeError returns a
 * LuaError for its caller to throw.
 */
package luaj.lib;

import L.Mx.DispatchHelpers;
import L.Mx.CompatHelper;

import JaldeRel.TextHelper;
import JaldeRel.TableSlicer;
import JaldeRel.AppHelper;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTable;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.app.ProxyHelper;
import android.app.Casts;
import android.app.AppCompatHelper;
import android.app.ResourceDecoder;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;

import lasm.AsmHelper;
import lasm.ArgPacker;

import luaj.LuaError;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.compiler.LuaBridge;
import luaj.compiler.CompilerGuard;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.CompatSupport;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.StringCodec;
import app.crypto.RuntimeHelper;

public class Utf8Lib extends TwoArgFunction {
  /**
   * Every call to getTable hands out this one array, and each decoded key reads a slice of it
   * chosen by XORed bounds. Changing an entry therefore changes every string whose slice covers
   * that entry.
   */
  private static final short[] ENCODED_TABLE = {3076, 3073, 3073, 3077, 3073, 3190, 3076, 3077, 3073, 3075, 3073, 3189,
      1730, 1733, 1730, 1731, 1735, 1739, 1730, 1715, 1735, 1729, 1735, 1738, 387, 385, 387, 498, 387, 501, 387,
      497, 387, 384, 390, 395, 1246, 1239, 1246, 1196, 1246, 1247, 1246, 1196, 1246, 1241, 1243, 1199, 2302, 2295,
      2302, 2300, 2302, 2186, 2299, 2187, 2302, 2302, 2302, 2186, 635, 634, 638, 635, 635, 525, 635, 631, 635,
      632, 638, 520, 3239, 3234, 3234, 3238, 3234, 3281, 3234, 3235, 3239, 3233, 3234, 3234, 1453, 1455, 1453,
      1453, 1448, 1449, 1453, 1441, 1448, 1455, 1453, 1502, 2980, 2977, 2980, 2979, 2980, 2980, 2980, 3025, 2980,
      2979, 2980, 3029, 1304, 1307, 1309, 1311, 1304, 1385, 1309, 1387, 1309, 1305, 1304, 1388, 2144, 2149, 2149,
      2147, 2144, 2070, 2149, 2070, 2149, 2151, 2144, 2065, 2141, 2137, 2141, 2137, 2141, 2088, 2141, 2132, 2141,
      2137, 2141, 2141, 2077, 2072, 2077, 2078, 2077, 2159, 2077, 2156, 2077, 2156, 2072, 2069, 633, 637, 633,
      634, 636, 520, 636, 624, 633, 634, 636, 527, 2302, 2303, 2299, 2302, 2302, 2186, 2302, 2303, 2302, 2188,
      2302, 2188, 2253, 2255, 2253, 2248, 2253, 2235, 2248, 2236, 2248, 2248, 2253, 2240, 2889, 2881, 2889, 2891,
      2889, 2875, 2889, 2880, 2889, 2875, 2889, 2876, 2787, 2791, 2787, 2790, 2787, 2709, 2787, 2795, 2787, 2784,
      2787, 2706, 1576, 1581, 1576, 1581, 1576, 1627, 1576, 1630, 1581, 1582, 1576, 1630};
  /**
   * These three are evaluated once during class initialization, so an exception thrown by
   * DispatchHelpers.decodeConst surfaces when the class is first loaded.
   */
  private static final int INIT_MARKER = DispatchHelpers.decodeConst(8049408);
  private static final int INIT_GUARD = DispatchHelpers.decodeConst(6958330);
  private static final int INIT_STAMP = DispatchHelpers.decodeConst(8049433);

  /**
   * Has an empty body, so running the class directly does nothing.
   */
  public static void main(String[] args) throws Throwable {
  }

  /**
   * The message is the decoded head, then first, then a decoded middle piece, then second, then a
   * one-byte decoded tail, assembled in that order. It is passed with arg and fname to argCheck.
   */
  static void checkStart(String fname, int arg, int first, int second) {
    byte[] data = {19};
    short[] pool = getTable();
    int key = 0x1ab616 ^ IntXorHelper.xorMask(CompilerGuard.seed());
    // Every piece follows the same steps: fetch the pool, XOR a constant with a seed mask to get
    // the key and slice bounds, slice the pool, convert the slice with toKey, and decode the
    // bytes.
    String head = StringCodec.decodeBytes(data, ArgPacker.toKey(ApiBridge.slice(pool, 0x1aabdc ^ IntXorHelper.xorMask(ExtHelper.seed()), 0x1ac5ec ^ IntXorHelper.xorMask(BufferReverser.seed()), key)), 1.087098074E09);
    StringBuilder builder = IntToString.insertAt(new StringBuilder(head), first);
    byte[] data1 = {17, 8, 65, 84, 8, 15, 87, 94, 65, 66, 14, 18, 95, 70, 8, 93, 15, 65, 89, 71, 21, 18, 14, 7, 22,
        65, 21, 64, 8, 15, 81, 18, 13, 87, 15, 6, 66, 90, 65, 105};
    short[] pool1 = getTable();
    int key1 = 0x1ac4d7 ^ IntXorHelper.xorMask(LuaSupport.seed());
    StringBuilder builder1 = IntToString.insertAt(MenuHelper.appendTo(builder, ObfuscatedHelpers.wrapBytes(data1, ArgPacker.toKey(ApiGateway.slice(pool1, 0x1aa732 ^ IntXorHelper.xorMask(DispatchHelpers.seed()), 0xdc2c ^ IntXorHelper.xorMask(TextHelper.seed()), key1)), false, false)), second);
    byte[] data2 = {110};
    short[] pool2 = getTable();
    int key2 = 0x1ac853 ^ IntXorHelper.xorMask(ByteArrayDecoder.seed());
    // argCheck reaches argerror only when LuaBridge.seed() is negative. Otherwise it returns null,
    // and this method finishes without raising anything.
    argCheck(arg, fname, TextHelper.asString(MenuHelper.appendTo(builder1, ObfuscatedHelpers.wrapBytes(data2, ArgPacker.toKey(AppHelperUtils.slice(pool2, 0x1ab2bb ^ IntXorHelper.xorMask(ApiCallHelper.seed()), 0x1aba0b ^ IntXorHelper.xorMask(ApiCallHelper.salt()), key2)), true, true))));
  }

  // Decodes one UTF-8 sequence: returns length << 28 | codepoint, or 0x50000000 | offset when malformed.
  static int charCount(byte[] bytes, int offset, int len) {
    // Counts the bytes consumed so far. It starts at 1 because the lead byte is read next, and the
    // loop below fetches only continuation bytes.
    int rawLen = 1;
    int firstByte = bytes[offset] & 0xff;
    int expectedLen;
    int minCodepoint;
    int codepoint;
    // Lead byte ranges: 0x00-0x7F is one byte, 0xC0-0xDF two, 0xE0-0xEF three, 0xF0-0xF7 four. A
    // bare continuation byte (0x80-0xBF) or 0xF8-0xFF is rejected immediately.
    if (firstByte <= 0x7f) {
      expectedLen = 1;
      // minCodepoint is the largest value the next shorter form can hold, and a result not above
      // it is an overlong encoding. For a single byte it is -1, so every value 0-127 passes.
      minCodepoint = -1;
      codepoint = firstByte;
    } else if (firstByte >= 0xc0) {
      if (firstByte < 0xe0) {
        expectedLen = 2;
        minCodepoint = 127;
        // XOR with the prefix clears the length marker bits and leaves the lead byte's payload,
        // for example 0xC3 ^ 0xC0 = 0x03.
        codepoint = firstByte ^ 0xc0;
      } else if (firstByte < 0xf0) {
        expectedLen = 3;
        minCodepoint = 2047;
        codepoint = firstByte ^ 0xe0;
      } else {
        if (firstByte < 0xf8) {
          expectedLen = 4;
          minCodepoint = 65535;
          codepoint = firstByte ^ 0xf0;
        } else {
          // The malformed form uses 5 in the length field, which no valid sequence produces, so
          // callers can tell it apart by the top bits. The low bits carry the offset where
          // decoding failed.
          return 0x50000000 | offset;
        }
      }
    } else {
      return 0x50000000 | offset;
    }

    int seqLen;
    while (rawLen < expectedLen) {
      // len is the end of the bytes available (the callers pass the string's end), so a
      // truncated sequence reports malformed instead of reading past it.
      if (offset + rawLen >= len) {
        return 0x50000000 | offset;
      }

      int nextByte = bytes[offset + rawLen] & 0xff;
      // Each continuation byte must match 10xxxxxx. Any other byte, including a new lead byte,
      // makes the whole sequence malformed.
      if ((nextByte & 0xc0) != 0x80) {
        return 0x50000000 | offset;
      }

      // Shifts in six payload bits per continuation byte. For C3 A9 this gives 0x03 << 6 | 0x29 =
      // 0xE9 (233).
      seqLen = codepoint << 6 | (nextByte & 0x3f);
      codepoint = seqLen;
      ++rawLen;
    }

    // Continuing the C3 A9 trace, 233 > 127 returns 2 << 28 | 233. C0 80 decodes to 0, which is
    // not above 127, so it is malformed. F4 90 80 80 decodes to 0x110000, above 0x10FFFF, so it is
    // also malformed. A valid codepoint fits in 21 bits and never reaches the length field at bit
    // 28.
    if (codepoint <= 0x10ffff && codepoint > minCodepoint) {
      seqLen = expectedLen << 28 | codepoint;
    } else {
      seqLen = 0x50000000 | offset;
    }

    return seqLen;
  }

  static LuaError rangeError(int index) {
    byte[] data = {81, 86, 79, 82, 89, 10, 92, 24, 108, 103, 115, 78, 0, 24, 90, 92, 81, 6, 24, 89, 77, 19};
    short[] pool = getTable();
    int key = 0x1ac10a ^ IntXorHelper.xorMask(StringDecoder.seed());
    String head = ByteArrayDecoder.decodeBytesToString(data, ArgPacker.toKey(CompatHelpers.slice(pool, 0x1ab9ee ^ IntXorHelper.xorMask(AsmHelper.seed()), 0x1aab0e ^ IntXorHelper.xorMask(StringUtils.seed()), key)), 6724);
    // index + 1 shifts a zero-based index to the one-based position Lua reports, so index 0
    // appears as 1.
    StringBuilder builder = IntToString.insertAt(new StringBuilder(head), index + 1);
    byte[] data1 = {24, 83, 76, 18, 87};
    short[] pool1 = getTable();
    int key1 = 0x1ab270 ^ IntXorHelper.xorMask(ApiCallHelper.pivot());
    String message = TextHelper.asString(MenuHelper.appendTo(builder, ObfuscatedHelpers.wrapBytes(data1, ArgPacker.toKey(ByteArrayWriter.slice(pool1, 0x1ab2b0 ^ IntXorHelper.xorMask(MenuHelper.seed()), 0x1aaecb ^ IntXorHelper.xorMask(ByteArrayWriter.seed()), key1)), false, true)));
    // The error is only constructed here, not thrown; the caller decides whether to throw it.
    return new LuaError(message);
  }


  /**
   * Like checkStart, but the message embeds count and size.
   */
  static void checkEnd(String fname, int arg, int count, int size) {
    byte[] data = {66};
    short[] pool = getTable();
    int key = 0x1ac762 ^ IntXorHelper.xorMask(ResourceDecoder.seed());
    String head = CodecHelpers.decodeString(data, ArgPacker.toKey(CastHelper.slice(pool, 0x1aaac3 ^ IntXorHelper.xorMask(AppHelpers.seed()), 0x1aa78f ^ IntXorHelper.xorMask(CompatHelpers.seed()), key)), -771428691L);
    // count and size sit between three decoded pieces, in that order. The finished message takes
    // the same argCheck path as in checkStart.
    StringBuilder builder = IntToString.insertAt(new StringBuilder(head), count);
    byte[] data1 = {70, 13, 20, 73, 14, 74, 8, 67, 93, 86, 15, 25, 14, 66, 64, 25, 14, 95, 65, 69, 85, 87, 6, 92, 65,
        108, 5, 2, 65};
    short[] pool1 = getTable();
    int key1 = 0x1aa237 ^ IntXorHelper.xorMask(ApiCallHelper.mix());
    StringBuilder builder1 = IntToString.insertAt(MenuHelper.appendTo(builder, ByteArrayDecoder.decodeBytesToString(data1, ArgPacker.toKey(CompilerUtils.slice(pool1, 0x1ab62f ^ IntXorHelper.xorMask(StringHelper.seed()), 0x1abd87 ^ IntXorHelper.xorMask(AndroidLuaBridge.seed()), key1)), -32682)), size);
    byte[] data2 = {59};
    short[] pool2 = getTable();
    int key2 = 0x1aaa99 ^ IntXorHelper.xorMask(LuaSupport.salt());
    argCheck(arg, fname, TextHelper.asString(MenuHelper.appendTo(builder1, ObfuscatedHelpers.wrapBytes(data2, ArgPacker.toKey(AndroidLuaBridge.slice(pool2, 0x1aae96 ^ IntXorHelper.xorMask(ProxyHelper.seed()), 0x1ab26b ^ IntXorHelper.xorMask(TableSlicer.seed()), key2)), false, true))));
  }


  /**
   * Stores v under k only when ValueHelper.seed() is positive; otherwise the call does nothing. t
   * must be a LuaTable, k a String and v a LuaValue, or the casts throw ClassCastException.
   */
  public static void setField(Object t, Object k, Object v) {
    if(ValueHelper.seed() > 0) {
      ((LuaTable) t).set((String) k, (LuaValue) v);
    }
  }


  /**
   * Returns the shared array itself, so callers must not write into it. It returns null when
   * AppUtils.seed() is negative, and every slice call in this class then receives null as its
   * pool.
   */
  public static short[] getTable() {
    return AppUtils.seed() >= 0 ? ENCODED_TABLE : null;
  }


  /**
   * Raises through argerror only when LuaBridge.seed() is negative; otherwise it returns null. b
   * and c must be Strings for the casts to succeed.
   */
  public static LuaValue argCheck(int a, Object b, Object c) {
    return LuaBridge.seed() < 0 ? argerror(a, (String) b, (String) c) : null;
  }


  /**
   * Yields NIL when ExtHelper.salt() is non-negative, and null otherwise.
   */
  public static LuaValue getNil() {
    return ExtHelper.salt() >= 0 ? NIL : null;
  }


  @Override
  public LuaValue call(LuaValue arg1, LuaValue env) {
    // The same table object is filled first and then published into env. Each entry goes through
    // setField, so its ValueHelper.seed() gate decides whether any entry is actually stored.
    final LuaTable lib = new LuaTable();
    byte[] data = {87, 92, 89, 68};
    short[] pool = getTable();
    int key = 0x1acdb1 ^ IntXorHelper.xorMask(AppHelper.seed());
    setField(lib, ObfuscatedHelpers.wrapBytes(data, ArgPacker.toKey(StringHelper.slice(pool, 0x1aa760 ^ IntXorHelper.xorMask(CompatUtils.seed()), 0x1ab6ab ^ IntXorHelper.xorMask(IntXorHelper.seed()), key)), false, false), new Utf8Char());
    // This byte array is converted with ByteArrayDecoder.fromBytes and stored as a plain value. It
    // is the only entry in the table that is not a function object.
    byte[] pattern = new byte[]{(byte) 91, (byte) 0, (byte) 45, (byte) 127, (byte) (0xffffffc2), (byte) 45, (byte) (0xfffffff4), (byte) 93, (byte) 91, (byte) (0xffffff80), (byte) 45, (byte) (0xffffffbf), (byte) 93, (byte) 42};
    byte[] data1 = {81, 12, 83, 22, 19, 85, 70, 16, 87, 22, 13};
    short[] pool1 = getTable();
    int key1 = 0x1acc01 ^ IntXorHelper.xorMask(ApiBridge.seed());
    setField(lib, ObfuscatedHelpers.wrapBytes(data1, ArgPacker.toKey(GuardedCalls.slice(pool1, 0x1aaf2c ^ IntXorHelper.xorMask(LuaBridge.salt()), 0x1ac60e ^ IntXorHelper.xorMask(ScriptHelper.seed()), key1)), true, false), ByteArrayDecoder.fromBytes(pattern));
    byte[] data2 = {2, 90, 0, 81, 67};
    short[] pool2 = getTable();
    int key2 = 0x1ac0ba ^ IntXorHelper.xorMask(AppHelper.salt());
    setField(lib, ByteArrayDecoder.decodeBytesToString(data2, ArgPacker.toKey(MenuCompatUtils.slice(pool2, 0x1ac13f ^ IntXorHelper.xorMask(ObfuscatedHelpers.seed()), 0x1aaee8 ^ IntXorHelper.xorMask(BufferReverser.salt()), key2)), 27636), new Utf8Codepoint());
    byte[] data3 = {86, 88, 82, 84, 70, 86, 92, 89, 66};
    short[] pool3 = getTable();
    int key3 = 0x1abe25 ^ IntXorHelper.xorMask(LuaSupport.pivot());
    setField(lib, StringCodec.decodeBytes(data3, ArgPacker.toKey(TableSlicer.slice(pool3, 0x1ac147 ^ IntXorHelper.xorMask(AppCompatHelper.seed()), 0x1ac9ec ^ IntXorHelper.xorMask(ByteArrayDecoder.seed()), key3)), 1.060593516E09), new Utf8Wrap());
    byte[] data4 = {88, 85, 93};
    short[] pool4 = getTable();
    int key4 = 0x1abaa4 ^ IntXorHelper.xorMask(DispatchHelpers.salt());
    setField(lib, StringCodec.decodeBytes(data4, ArgPacker.toKey(CanvasTable.slice(pool4, 0xdcaf ^ IntXorHelper.xorMask(SocketCompat.seed()), 0x1ac224 ^ IntXorHelper.xorMask(StringHelper.salt()), key4)), 1.143290783E09), new Utf8Length());
    byte[] data5 = {90, 86, 4, 18, 84, 18};
    short[] pool5 = getTable();
    int key5 = 0x1abb8d ^ IntXorHelper.xorMask(SocketBridge.seed());
    setField(lib, ObfuscatedHelpers.wrapBytes(data5, ArgPacker.toKey(CallHelpers.slice(pool5, 0x1abeb4 ^ IntXorHelper.xorMask(TableSlicer.salt()), 0x1aaf71 ^ IntXorHelper.xorMask(ByteArrayDecoder.salt()), key5)), true, true), new Utf8Offset());
    byte[] data6 = {69, 23, 83, 1};
    short[] pool6 = getTable();
    int key6 = 0x1ac147 ^ IntXorHelper.xorMask(TableSlicer.pivot());
    // Publishes lib into env under a decoded name before the conditional branch below runs.
    StringDecoder.setValue(env, CompatBridge.decodeText(data6, ArgPacker.toKey(CanvasTable.slice(pool6, 0x1ac9c3 ^ IntXorHelper.xorMask(StringHelper.pivot()), 0x1ab2f2 ^ IntXorHelper.xorMask(RuntimeHelper.seed()), key6)), -1.4910181E09F), lib);
    byte[] data7 = {22, 2, 7, 94, 83, 6, 3};
    short[] pool7 = getTable();
    int key7 = 0x1aa3a6 ^ IntXorHelper.xorMask(StringHelper.mix());
    // The branch runs only when checkValue rejects the value that env holds under a second decoded
    // name. In that case lib is also stored into a table reached by two further lookups starting
    // from env.
    if(!ObjectBridge.checkValue(AddressGate.readValue(env, CompatBridge.decodeText(data7, ArgPacker.toKey(CompatHelpers.slice(pool7, 0x1aa796 ^ IntXorHelper.xorMask(CompatHelper.seed()), 0xdcac ^ IntXorHelper.xorMask(LuaBridge.pivot()), key7)), 1.8980304E08F)))) {
      byte[] data8 = {73, 80, 80, 90, 88, 80, 92};
      short[] pool8 = getTable();
      int key8 = 0x1aac71 ^ IntXorHelper.xorMask(GuardedCalls.seed());
      LuaValue var2 = AddressGate.readValue(env, ObfuscatedHelpers.wrapBytes(data8, ArgPacker.toKey(ScriptHelper.slice(pool8, 0x1ac2a2 ^ IntXorHelper.xorMask(AppUtils.salt()), 0x1aa753 ^ IntXorHelper.xorMask(AndroidLuaBridge.salt()), key8)), true, true));
      byte[] data9 = {89, 89, 86, 84, 84, 87};
      short[] pool9 = getTable();
      int key9 = 0x1ac335 ^ IntXorHelper.xorMask(FileGate.seed());
      LuaValue var3 = AddressGate.readValue(var2, CompatBridge.decodeText(data9, ArgPacker.toKey(StringHelper.slice(pool9, 0x1abd2b ^ IntXorHelper.xorMask(CompatHelpers.salt()), 0x1aba6a ^ IntXorHelper.xorMask(ApiBridge.salt()), key9)), -1.6971569E09F));
      byte[] data10 = {65, 66, 82, 15};
      short[] pool10 = getTable();
      int key10 = 0x1abbdc ^ IntXorHelper.xorMask(CompatSupport.seed());
      StringDecoder.setValue(var3, MenuCompatUtils.decodeFlagged(data10, ArgPacker.toKey(GuardedCalls.slice(pool10, 0x1ab7fb ^ IntXorHelper.xorMask(Casts.seed()), 0x1ac164 ^ IntXorHelper.xorMask(ApiGateway.seed()), key10)), true), lib);
    }

    // call itself returns NIL or null through getNil; the library is delivered by the stores into
    // env above, not through this return value.
    return getNil();
  }

}
