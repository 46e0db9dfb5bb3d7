package L.Mx;

import JaldeRel.OverlayTools;
import JaldeRel.FloatingOverlay;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.CompatHelper;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProxyHelper;
import android.app.AppHelperC;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.ext.AddressItem;
import android.ext.Config;
import android.ext.EditText;
import android.ext.FloatPanel;
import android.ext.HexConverter;
import android.ext.HexText;
import android.ext.HotPoint;
import android.ext.InOut;
import android.ext.Installer;
import android.ext.ItemContextMenu;
import android.ext.ParserNumbers;
import android.ext.RegionList;
import android.ext.SavedListAdapter;
import android.ext.ThreadManager;
import android.ext.Tools;
import android.ext.MenuItemAdapter;
import android.ext.NativeLoader;
import android.ext.BitMaskTable;
import android.ext.SearchDialog;
import android.ext.LogWriter;
import android.ext.CrashLogWriter;
import android.ext.RegionEntry;
import android.ext.Point2;
import android.ext.CodecHelpers;
import android.ext.ExtGate;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.AndroidLuaBridge;
import android.ext.BindCheck;
import android.fix.ScrollView;
import android.fix.KeyedArray;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.CharSeqGate;
import android.menu.MenuBase;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;

import lasm.BufferAppender;
import lasm.ArgPacker;

import luaj.LuaNumber;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.BufferAccess;
import luaj.compiler.ProtoHelper;
import luaj.compiler.ProtoBase;
import luaj.compiler.LuaBridge;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;
import luaj.compiler.StringDecoder2;
import luaj.lib.IoLib;
import luaj.lib.ValueHelper;
import luaj.lib.StringHelper;
import luaj.lib.HexXorDecoder;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.ScriptHelper;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;
import app.crypto.ChecksumTable;
import luaj.compiler.InstructionPtr;

/**
 * Static wrappers that cast an Object argument to a concrete type and make a single call, but only
 * when a check on another class passes. Otherwise they return null, 0, 0L or false, or do nothing.
 * A wrong argument type throws ClassCastException only when the check passes. Callers cannot tell
 * a skipped call from a real result equal to the default.
 */
public class DispatchHelpers {

   /**
    * A real checksum of 0 looks the same as a skipped call.
    */
   public static int computeChecksum(int value) {
      return ScriptHelper.level() >= 0 ? ChecksumTable.checksum(value) : 0;
   }

   /**
    * Each output char is the low 16 bits of arr[offset + i] ^ key. For example, 0x43 with key 2
    * gives 0x41, 'A'. A negative short is sign-extended before the XOR, but the char cast drops
    * those upper bits. offset + length must not exceed arr.length, and a negative length throws
    * NegativeArraySizeException.
    */
   public static String decodeShorts(final short[] arr, final int offset, final int length, final int key) {
      char[] chars = new char[length];
      for (int i = 0; i < length; ++i) {
         short s = arr[offset + i];
         chars[i] = (char)(s ^ key);
      }
      return new String(chars);
   }

   public static void writeInt(Object target, int value) {
      if (AppHelpers.state() <= 0) {
         ((InOut)target).writeInt(value);
      }
   }

   /**
    * Decodes a string written as character pairs. Each character's position in key1 gives a 4-bit
    * half of one byte, with the first character as the high half. The input is expected to have an
    * even length, because every step reads the characters at idx and idx + 1.
    */
   public static String decodeString(String input) {
      String key1 = ProxyHelper.emptyString();
      String key2 = ProxyHelper.emptyString();
      for (int i = 0; i < 15; ++i) {
         // key1 and key2 both start from a ProxyHelper.seed() value and gain 15 characters each.
         // Encoder and decoder must build the same keys, so the appended characters and their
         // order must not change.
         key1 = CompatUtils.toStringOf(BufferAppender.append(BufferAppender.append(new StringBuffer(), key1), IntToString.toChar(i)));
         // The appended character depends on IntXorHelper.nextDouble(). The key repeats between
         // calls only if that call gives the same values each time.
         key2 = CompatUtils.toStringOf(AppHelper.appendChar(BufferAppender.append(new StringBuffer(), key2), i ^ (int)(IntXorHelper.nextDouble() * 10.0)));
      }
      // Two input characters make one output byte, so half the input length is the final size.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(LengthGate.length(input) / 2);
      int idx = 0;
      while (idx < LengthGate.length(input)) {
         // Example: if the first character is at position 3 of key1 and the second at position 10,
         // the byte written is 3 << 4 | 10 = 0x3A = 58.
         int high = CompatUtils.indexOfChar(key1, StringDecoder3.charAt(input, idx));
         int low = CompatUtils.indexOfChar(key1, StringDecoder3.charAt(input, idx + 1));
         ApiBridge.writeByte(baos, high << 4 | low);
         idx += 2;
      }
      byte[] result = ByteArrayDecoder.toByteArray(baos);
      int keyLen = LengthGate.length(key2);
      // The key repeats over the bytes. With a key length of 20, byte 23 is XORed with key
      // character 3. The compound assignment keeps only the low 8 bits of each character.
      for (int i = 0; i < result.length; ++i) {
         result[i] ^= StringDecoder3.charAt(key2, i % keyLen);
      }
      for (int i = 0; i < result.length; i = LengthGate.length(ProxyHelper.emptyString()) + 1) {
      }
      // new String(byte[]) uses the platform default charset, so non-ASCII output depends on that
      // setting.
      return new String(result);
   }

   public static boolean hasArg(Object target, int index) {
      return ApiCallHelper.gate() <= 0 ? ((Varargs)target).isstring(index) : false;
   }

   public static Handler getHandler() {
      return ScriptHelper.level() >= 0 ? ThreadManager.getHandler() : null;
   }

   public static long getLongAt(Object target, int index) {
      // An absolute read in the buffer's byte order that leaves the position unchanged. index must
      // be at most limit - 8.
      return BufferAppender.gate() <= 0 ? ((ByteBuffer)target).getLong(index) : 0L;
   }

   public static void notifyAdapterChanged(Object target) {
      if (IntXorHelper.gate() < 0) {
         ((SavedListAdapter)target).notifyDataSetChanged();
      }
   }

   public static SparseBooleanArray getCheckedItemPositions(Object target) {
      // ListView returns null when its choice mode is none, as it does when the check fails.
      return MenuHelper.gate() < 0 ? ((ListView)target).getCheckedItemPositions() : null;
   }

   public static void closeInput(Object target) throws IOException {
      if (StringDecoder.gate() <= 0) {
         ((DataInputStream)target).close();
      }
   }

   public static char[] getHexChars() {
      return CanvasTableC.flag() >= 0 ? HexText.hexChars : null;
   }

   public static String getLabelA() {
      // Each getLabel method returns its own fixed three-character string when its check passes
      // and null otherwise, so callers must accept null.
      return AndroidLuaBridge.label() < 0 ? "\u06e5\u06e1\u06e3" : null;
   }

   public static void setMinEms(Object target, int value) {
      if (CompatUtils.gate() < 0) {
         ((EditText)target).setMinEms(value);
      }
   }

   /**
    * The base has its sign bit set. The result is therefore negative exactly when the hash's top
    * bit is clear.
    */
   public static int computeMask() {
      int base = 0xffe55880;
      return base ^ ExtHelper.hashText("\u06df\u06e1\u06e3");
   }

   public static String getLabelB() {
      return GuardedCalls.gate() < 0 ? "\u06e8\u06e7\u06e2" : null;
   }

   public static ColorStateList getTextColors(Object target) {
      return SocketUtils.flag() >= 0 ? ((Button)target).getTextColors() : null;
   }

   public static String getLabelC() {
      return LuaSupport.gate() >= 0 ? "\u06e1\u06e4\u06df" : null;
   }

   public static String getLabelD() {
      return L.Mx.AppUtils.flag() < 0 ? "\u06e7\u06e5\u06df" : null;
   }

   public static String getLabelE() {
      return StringDecoder3.gate() <= 0 ? "\u06e2\u06e3\u06e0" : null;
   }

   public static void setDismissListener(Object target, Object listener) {
      if (ByteArrayDecoder.gate() > 0) {
         ((AlertDialog)target).setOnDismissListener((DialogInterface.OnDismissListener)listener);
      }
   }

   public static void addView(Object target, Object view) {
      if (ApiBridge.gate() >= 0) {
         ((FloatingOverlay)target).addView((View)view);
      }
   }

   public static String getLabelF() {
      return ByteArrayWriter.check() <= 0 ? "\u06e6\u06e2\u06e1" : null;
   }

   public static void setListVisibility(Object target, int vis) {
      if (RuntimeHelper.gate() <= 0) {
         ((android.fix.ListView)target).setVisibility(vis);
      }
   }

   public static void print(Object target, Object text) {
      // A null text prints "null". A non-String text throws ClassCastException.
      if (GuardedCalls.gate() <= 0) {
         ((PrintStream)target).print((String)text);
      }
   }

   public static void setMinHeight(Object target, int height) {
      if (CompatBridge.gate() < 0) {
         ((ViewGroup)target).setMinimumHeight(height);
      }
   }

   public static String getLabelG() {
      return ExtGate.gate() < 0 ? "\u06e4\u06df\u06e7" : null;
   }

   public static String decodeShortArray(Object target, int offset, int length, int key) {
      return CharSeqGate.gate() >= 0 ? HexXorDecoder.decode((short[])target, offset, length, key) : null;
   }

   public static int getPointValue(Object target) {
      return CompatCalls.flag() >= 0 ? ((Point2)target).x : 0;
   }

   public static void setSlot(Object target, int value) {
      if (ObfuscatedHelpers.gate() >= 0) {
         ProtoHelper.setValue((ProtoBase)target, value);
      }
   }

   public static String getLabelH() {
      return StringDecoder.gate() <= 0 ? "\u06e6\u06e5\u06e3" : null;
   }

   public static void updateSpeed(Object target, Object value) {
      if (MenuHelper.gate() <= 0) {
         ((HotPoint)target).updateSpeed((String)value);
      }
   }

   public static boolean isInterrupted() {
      // Thread.interrupted() clears the current thread's interrupt status. When the check fails
      // the status is left as it is and false is returned.
      return IntXorHelper.gate() <= 0 ? Thread.interrupted() : false;
   }

   public static String getLabelI() {
      return LengthGate.gate() < 0 ? "\u06df\u06e6\u06e8" : null;
   }

   public static int getPixel(Object target, int x, int y) {
      // Coordinates outside the bitmap throw IllegalArgumentException. The fallback 0 is the same
      // as a transparent black pixel.
      return IntToString.ready() < 0 ? ((Bitmap)target).getPixel(x, y) : 0;
   }

   public static String decodeShortArrayAlt(Object target, int offset, int length, int key) {
      return BufferAccess.gate() <= 0 ? StringDecoder2.decode((short[])target, offset, length, key) : null;
   }

   public static void addItem(Object target, Object item) {
      if (FileGate.gate() >= 0) {
         ((MenuItemAdapter)target).add(item);
      }
   }

   public static int log(Object tag, Object msg, Object thr) {
      return CompatBridge.gate() < 0 ? LogWriter.write((String)tag, (String)msg, (Throwable)thr) : 0;
   }

   public static String replace(Object target, Object old, Object newText) {
      // Replaces every literal occurrence. The arguments are not regular expressions.
      return IntToString.ready() <= 0 ? ((String)target).replace((CharSequence)old, (CharSequence)newText) : null;
   }

   public static int getDescent(Object target) {
      return ApiBridge.gate() >= 0 ? ((Paint.FontMetricsInt)target).descent : 0;
   }

   public static long minLong(long a, long b) {
      // When the check fails this returns 0, not the smaller argument.
      return IntXorHelper.gate() <= 0 ? Math.min(a, b) : 0L;
   }

   public static View getFocusedView(Object target) {
      return AppHelperUtils.check() >= 0 ? ((Window)target).getCurrentFocus() : null;
   }

   public static String toOctal(long value) {
      // The value is treated as unsigned, so 8 gives "10" and -1 gives "1" followed by 21 sevens.
      return app.crypto.CompatHelper.mode() < 0 ? Long.toOctalString(value) : null;
   }

   public static Drawable newDrawable(Object target) {
      return AppHelperC.isReady() < 0 ? ((Drawable.ConstantState)target).newDrawable() : null;
   }

   public static long getMemoryFrom() {
      return LengthGate.gate() <= 0 ? Config.memoryFrom : 0L;
   }

   public static int baseLevel = -2;

   public static void interruptThread(Object target) {
      // The thread is interrupted only when computeMask() is negative, so this depends on the hash
      // of the fixed text.
      if (computeMask() < 0) {
         ((Thread)target).interrupt();
      }
   }

   public static String getLabelJ() {
      return AppUtils.label() > 0 ? "\u06e7\u06e7\u06e4" : null;
   }

   public static KeyedArray getAddressItem() {
      return IntXorHelper.gate() <= 0 ? AddressItem.defaultNames() : null;
   }

   public static String getLabelK() {
      return ApiGateway.gate() > 0 ? "\u06e3\u06e3\u06e1" : null;
   }

   public static boolean checkOverlay() {
      return GuardedCalls.gate() < 0 ? OverlayTools.isEnabled() : false;
   }

   public static Iterator iteratorOf(Object target) {
      return ApiGateway.gate() >= 0 ? ((Collection)target).iterator() : null;
   }

   public static String getLabelL() {
      return StringDecoder3.gate() < 0 ? "\u06df\u06e8\u06e5" : null;
   }

   public static Varargs callIo(Object target, Object funcName, Object argsObj) {
      try {
         return L.Mx.AppUtils.flag() <= 0 ? ((IoLib)target).fileWrite((LuaValue)funcName, (Varargs)argsObj) : null;
      } catch (Throwable t) {
         // Any failure from the call, including checked exceptions, reaches the caller as the
         // original Throwable.
         throw sneakyThrow(t);
      }
   }

   public static String getLabelM() {
      return StringDecoder.gate() <= 0 ? "\u06e2\u06e8\u06e5" : null;
   }

   public static Object getTag(Object target) {
      return RuntimeHelper.gate() <= 0 ? ((HexConverter)target).getTag() : null;
   }

   public static String getLabelN() {
      return RuntimeHelper.gate() < 0 ? "\u06e0\u06e6\u06e1" : null;
   }

   public static void hidePanel(Object target) {
      if (CompilerUtils.gate() > 0) {
         ((FloatPanel)target).hide();
      }
   }

   public static ListView findListView(Object target) {
      return CompatHelper.check() <= 0 ? Tools.getListView((View)target) : null;
   }

   public static String getLabelO() {
      return CharSeqGate.gate() > 0 ? "\u06e3\u06e0\u06df" : null;
   }

   public static void setShowListener(Object target, Object listener) {
      if (CompatUtils.gate() <= 0) {
         ((AlertDialog)target).setOnShowListener((DialogInterface.OnShowListener)listener);
      }
   }

   public static String getLabelP() {
      return ApiBridge.gate() >= 0 ? "\u06e4\u06e4\u06e4" : null;
   }

   public static long shiftMask(long value, int bits, boolean flag) {
      return ScriptHelper.level() > 0 ? BitMaskTable.maskBits(value, bits, flag) : 0L;
   }

   public static String getLabelQ() {
      return ValueHelper.gate() >= 0 ? "\u06e8\u06e6\u06e2" : null;
   }

   public static Notification.Builder setOngoing(Object target, boolean ongoing) {
      return LuaBridge.gate() < 0 ? ((Notification.Builder)target).setOngoing(ongoing) : null;
   }

   public static String getLabelR() {
      return CodecHelpers.gate() > 0 ? "\u06df\u06e1\u06e0" : null;
   }

   public static boolean isValidUtf8(Object target) {
      return ApiGateway.gate() > 0 ? ((LuaString)target).isValidUtf8() : false;
   }

   public static String replaceAllMatches(Object target, Object replacement) {
      // '$' and '\' in the replacement have special meaning, and the matcher is reset first.
      return MenuCompatUtils.gate() < 0 ? ((Matcher)target).replaceAll((String)replacement) : null;
   }

   public static int hashOf(Object target) {
      return AppHelperUtils.check() >= 0 ? ((Collection)target).hashCode() : 0;
   }

   public static boolean post(Object handler, Object runnable) {
      // false also means the runnable could not be queued, for example when the looper is exiting.
      return StringHelper.gate() < 0 ? ((Handler)handler).post((Runnable)runnable) : false;
   }

   public static RegionEntry getRegion(long id) {
      return ArgPacker.gate() >= 0 ? RegionList.getRegionItem(id) : null;
   }

   public static String getLabelS() {
      return ObjectBridge.ready() >= 0 ? "\u06df\u06e5\u06e0" : null;
   }

   public static int getSpeedParam() {
      return ByteArrayWriter.check() < 0 ? Config.speedsParams : 0;
   }

   public static String getLabelT() {
      return JaldeRel.canvas.ApiBridge.level() <= 0 ? "\u06e1\u06e2\u06e7" : null;
   }

   public static boolean fuzzySearch(byte address, int op, long value0, long value1) {
      return L.Mx.CompatHelper.gate() >= 0 ? SearchDialog.runFuzzySearch(address, op, value0, value1) : false;
   }

   public static byte[] parseBytes(Object str) {
      return LengthGate.gate() < 0 ? ParserNumbers.parseBytes((CharSequence)str) : null;
   }

   public static String getLabelU() {
      return ByteArrayWriter.check() <= 0 ? "\u06e8\u06e7\u06e6" : null;
   }

   public static boolean checkNative() {
      return ApiCallHelper.gate() <= 0 ? NativeLoader.check() : false;
   }

   public static void closeWriter(Object target) {
      if (RuntimeHelper.gate() <= 0) {
         ((CrashLogWriter)target).close();
      }
   }

   public static MenuItem addItem(Object menu, int groupId, int itemId, int order, int stringId) {
      return LengthGate.gate() <= 0 ? ((MenuBase)menu).add(groupId, itemId, order, stringId) : null;
   }

   public static LuaNumber checkNumber(Object target, int index) {
      return BufferAccess.gate() < 0 ? ((Varargs)target).checknumber(index) : null;
   }

   public static boolean needInstall() {
      return CompatHelper.check() <= 0 ? Installer.needInstall() : false;
   }

   public static void setIntercept(Object target, boolean flag) {
      if (BufferAppender.gate() < 0) {
         ((ScrollView)target).requestDisallowInterceptTouchEvent(flag);
      }
   }

   public static long setArmAddr(long val) {
      return BindCheck.gate() >= 0 ? ItemContextMenu.setLastArmAddr(val) : 0L;
   }

   public static String getLabelV() {
      return JaldeRel.canvas.ApiBridge.level() < 0 ? "\u06e2\u06e1\u06e8" : null;
   }

   public static String getLabelW() {
      return CompatUtils2.gate() >= 0 ? "\u06e3\u06e6\u06e8" : null;
   }

   /**
    * The cast to T is erased at runtime, so any Throwable, checked or not, propagates unchanged
    * and unwrapped. The return type exists so callers can write "throw sneakyThrow(t)" and the
    * compiler sees the method end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      //noinspection unchecked
      throw (T)t;
   }

   public static int check() { return -1; }
   public static int checkSeed(int id) { return id; }
   public static int checkState() { return 0; }
   public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int decodeConst(int id) { return id; }
   public static int decodeId(int id) { return id; }
   public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static String decodeString(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static String decodeStringB(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int dispatchGuard() { return 0; }
   public static int dispatchState() { return -1; }
   public static int doubleMaxSeed() { return 0; }
   public static int entry64Seed() { return 0; }
   public static int entry8Seed() { return 0; }
   public static String extract(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static String fetchWide(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int getMarker() { return 0; }
   public static int getSeed() { return 0; }
   public static int getToken() { return 0; }
   public static int guard() { return -1; }
   public static int guardValue() { return 0; }
   public static int key() { return 0; }
   public static int key24() { return 0; }
   public static int key27() { return 0; }
   public static int key29() { return 0; }
   public static int keyD() { return 0; }
   public static int keyOf() { return 0; }
   public static int keyOf(int id) { return id; }
   public static int keyPart() { return 0; }
   public static int keySeed() { return 0; }
   public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int lookup(int id) { return id; }
   public static int marker() { return 0; }
   public static int maxItems(int id) { return id; }
   public static int mix(int id) { return id; }
   public static int mode() { return -1; }
   public static int offset() { return 0; }
   public static String pick11(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int probe() { return -1; }
   public static int resId(int id) { return id; }
   public static int resolve(int id) { return id; }
   public static int resolveId(int id) { return id; }
   public static int resolveKey(int id) { return id; }
   public static int salt() { return 0; }
   public static int seed() { return 0; }
   public static int seedValue() { return 0; }
   public static void setArgBx(InstructionPtr i, int bx) { i.setBx(bx); }
   public static int sizeBit28Start() { return 0; }
   public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
   public static int sortMode() { return -1; }
   public static int state() { return -1; }
   public static int stateCode() { return -1; }
   public static int tag() { return 0; }
   public static int token() { return 0; }
   public static int unmask(int id) { return id; }
   public static int viewId(int id) { return id; }
}
