package android.app;

import L.Mx.AppUtils;
import L.Mx.CompatHelper;

import JaldeRel.AppHelper;
import JaldeRel.ConstantStrings;
import JaldeRel.DrawTool;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ByteWriter;
import JaldeRel.socket.SocketChecks;
import JaldeRel.socket.SocketHelpers;
import JaldeRel.socket.SocketUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.ext.AddressEditor;
import android.ext.AddressGate;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.ArmDis;
import android.ext.CastHelper;
import android.ext.CheckNativeCrash;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.ext.ConfigStrings;
import android.ext.Converter;
import android.ext.DeviceDiagnostics;
import android.ext.DownloadProgressDialog;
import android.ext.ExtHelper;
import android.ext.GuardedCalls;
import android.ext.HotFrame;
import android.ext.HotPoint;
import android.ext.InOut;
import android.ext.Installer;
import android.ext.Log;
import android.ext.Main;
import android.ext.MainService;
import android.ext.SafeSharedPreferences;
import android.ext.Script;
import android.ext.SearchButtonListener;
import android.ext.Tools;
import android.fix.Button;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.internal.InternalChecks;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import lasm.ArgPacker;
import lasm.AsmBuffers;

import luaj.BufferAccess;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.compiler.CompilerChecks;
import luaj.compiler.LuaBridge;
import luaj.lib.IoLib;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;
import luaj.lib.ResourceFinder;
import luaj.lib.XorDecoder;

import app.crypto.AddressItemList;
import app.crypto.ArrayHelper;
import app.crypto.CallHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.IntSetter;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeChecks;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;

/**
 * Static wrappers that perform their call only when the accompanying check passes
 * and otherwise return a default value.
 */
public class ProxyHelper {
    /**
     * Each wrapper runs its call only when the paired check passes and otherwise returns null, 0
     * or false, so callers must treat those defaults as a possible result of any call here.
     */
    public static boolean flag;

    // XORs each value of the given range with the key and returns the result as text.
    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String tokenE8E6E0() {
        // Returns a fixed literal or null, and callers must check for null. The other token
        // methods follow the same pattern, each with its own gate.
        if (ResourceDecoder.check() <= 0) {
            return "\u06e8\u06e6\u06e0";
        }
        return null;
    }

    public static int resolveArm(Object disassembler, long address, Object text) {
        if (ApiGateway.check() >= 0) {
            return ArmDis.resolve((ArmDis) disassembler, address, (String) text);
        }
        return 0;
    }

    public static String tokenE2E8E3() {
        if (MenuHelper.check() < 0) {
            return "\u06e2\u06e8\u06e3";
        }
        return null;
    }

    public static String tokenE5E4E5() {
        if (ApiBridge.check() <= 0) {
            return "\u06e5\u06e4\u06e5";
        }
        return null;
    }

    public static WeakReference weakBarText() {
        if (ApiBridge.check() < 0) {
            return Installer.weakBarText;
        }
        return null;
    }

    /**
     * Both "not found" (-1 from String.lastIndexOf) and "check failed" (0) are possible here, and
     * 0 cannot be told apart from a match at index 0.
     */
    public static int lastIndexOfChar(Object text, int divider) {
        if (CompilerChecks.check() <= 0) {
            return ((String) text).lastIndexOf(divider);
        }
        return 0;
    }

    /**
     * A failed check returns 0, which is indistinguishable from a real index 0.
     */
    public static int addressIndex(int values, long shift, boolean flag) {
        if (StringDecoder.check() < 0) {
            return AddressItem.clearHighBits(values, shift, flag);
        }
        return 0;
    }

    /**
     * A failed check returns 0 rather than a real pid, so callers must not pass the result on as a
     * process id without checking it.
     */
    public static int runningPid(Object processInfo) {
        if (StringDecoder3.check() < 0) {
            return ((ActivityManager.RunningAppProcessInfo) processInfo).pid;
        }
        return 0;
    }

    // Decodes character pairs of the input through a digit table built at run time.
    public static String decodeHexString(String str) {
        String shift = emptyString();
        String chars = emptyString();
        for (int i = 0; i < 15; i++) {
            shift = CompatUtils.bufferToString(AsmBuffers.append(AsmBuffers.append(new StringBuffer(), shift),
                    IntToString.format(i)));
            chars = CompatUtils.bufferToString(AppHelper.appendChar(AsmBuffers.append(new StringBuffer(), chars),
                    (int) (IntXorHelper.nextDouble() * 10) ^ i));
        }
        // Two input characters make one output byte, so the buffer starts at half the input
        // length.
        ByteArrayOutputStream resp = new ByteArrayOutputStream(LengthGate.length(str) / 2);
        for (int inc = 0; inc < LengthGate.length(str); inc += 2) {
            ByteWriter.writeByte(resp,
                    CompatUtils.hexDigitValue(shift, StringDecoder3.charAt(str, inc)) << 4
                    | CompatUtils.hexDigitValue(shift, StringDecoder3.charAt(str, inc + 1)));
        }
        byte[] byteResp = ByteArrayDecoder.toByteArray(resp);
        String pkg = ResourceDecoder.nextLabel();
        while (LengthGate.length(pkg) > 0) {
            pkg = emptyString();
            if (LengthGate.length(pkg) == 0) {
                pkg = ResourceDecoder.nextLabel();
            }
        }
        // Only the first len1 bytes are XORed, using the key characters in turn from index 0 and
        // wrapping with index % len2.
        int len1 = LengthGate.length(pkg);
        int len2 = LengthGate.length(chars);
        for (int index = 0; index < len1; index++) {
            byteResp[index] = (byte) (byteResp[index] ^ StringDecoder3.charAt(chars, index % len2));
        }
        for (int pos = 0; pos < byteResp.length; pos = LengthGate.length(emptyString()) + 1) {
        }
        // Converts with the platform default charset, so the XORed bytes must form valid text in
        // it or they become replacement characters.
        return new String(byteResp);
    }

    public static CharsetDecoder newDecoder(Object decoder, Object action) {
        if (ByteWriter.check() > 0) {
            // CharsetDecoder.onMalformedInput returns the same decoder it was called on, so the
            // result is the given decoder, reconfigured, not a new one.
            return ((CharsetDecoder) decoder).onMalformedInput((CodingErrorAction) action);
        }
        return null;
    }

    public static String dumpBytes(Object bytes, int offset, int length) {
        if (LuaBridge.check() <= 0) {
            return InOut.dump((byte[]) bytes, offset, length);
        }
        return null;
    }

    public static void updateLayoutOf(Object point) {
        if (LibHelpers.check() > 0) {
            ((HotPoint) point).updateLayout();
        }
    }

    public static boolean isEnabled(Object dialog) {
        if (AppUtils.check() < 0) {
            return ((DownloadProgressDialog) dialog).isShowing();
        }
        return false;
    }

    public static String getTitle(Object entry) {
        if (ByteArrayDecoder.check() > 0) {
            return ((AppEntry2) entry).title;
        }
        return null;
    }

    public static Notification buildNotification(Object builder) {
        if (CallHelpers.check() >= 0) {
            return ((Notification.Builder) builder).build();
        }
        return null;
    }

    public static AddressItem getItem(Object list, int index, Object item) {
        if (CompatBridge.check() < 0) {
            return ((AddressItemList) list).get(index, (AddressItem) item);
        }
        return null;
    }

    public static void exitMain() {
        if (CompilerChecks.check() <= 0) {
            Main.exit();
        }
    }

    /**
     * The result is fixed for a given hash implementation, and applicationInfo and searchNative
     * use it as their own gate.
     */
    public static int check() {
        return 0x1ab6e7 ^ ExtHelper.hashString("\u06e3\u06e6\u06e0");
    }

    public static String constantCode() {
        if (CanvasTableC.check() > 0) {
            return "5C40";
        }
        return null;
    }

    public static String constantName() {
        if (CanvasTableC.check() > 0) {
            return ConstantStrings.getConstant();
        }
        return null;
    }

    public static String tokenE6E0E3() {
        if (ObjectBridge.check() >= 0) {
            return "\u06e6\u06e0\u06e3";
        }
        return null;
    }

    public static InputStream openRawResourceOf(Object resources, int id) {
        if (AppHelper.check() <= 0) {
            return ((Resources) resources).openRawResource(id);
        }
        return null;
    }

    public static String tokenE1E4E3() {
        if (AppUtils.check() < 0) {
            return "\u06e1\u06e4\u06e3";
        }
        return null;
    }

    public static String tokenE8E4() {
        if (AppHelperUtils.check() > 0) {
            return "\u06e8\u06e4";
        }
        return null;
    }

    public static void filterText(Object filter, Object text) {
        if (AppHelperUtils.check() >= 0) {
            ((Filter) filter).filter((CharSequence) text);
        }
    }

    public static String tokenDFE3DF() {
        if (LuaBridge.check() <= 0) {
            return "\u06df\u06e3\u06df";
        }
        return null;
    }

    public static String tokenE1E6() {
        if (AsmBuffers.check() < 0) {
            return "\u06e1\u06e6";
        }
        return null;
    }

    public static void faqAlert(Object context) {
        if (BufferReverser.check() < 0) {
            Main.faqAlert((Context) context);
        }
    }

    public static void setMinHeight(Object view, int height) {
        if (SocketUtils.check() >= 0) {
            ((View) view).setMinimumHeight(height);
        }
    }

    public static void postInvalidateOf(Object tool) {
        if (ByteWriter.check() > 0) {
            ((DrawTool) tool).postInvalidate();
        }
    }

    public static void grantUriPerm(Object context, Object packageName, Object uri, int modeFlags) {
        if (SocketChecks.check() <= 0) {
            ((Context) context).grantUriPermission((String) packageName, (Uri) uri, modeFlags);
        }
    }

    public static String incrementalVersion() {
        if (CallHelpers.check() > 0) {
            return Build.VERSION.INCREMENTAL;
        }
        return null;
    }

    public static void setText(Object view, Object text) {
        if (CodecHelpers.check() >= 0) {
            ((TextView) view).setText((CharSequence) text);
        }
    }

    public static String tokenE6E2E3() {
        if (CharSeqGate.check() >= 0) {
            return "\u06e6\u06e2\u06e3";
        }
        return null;
    }

    public static boolean performHaptic(Object frame, int feedbackConstant, int flags) {
        if (ObjectBridge.check() >= 0) {
            return ((HotFrame) frame).performHapticFeedback(feedbackConstant, flags);
        }
        return false;
    }

    public static String tokenE8DFE2() {
        if (LuaHelpers.check() <= 0) {
            return "\u06e8\u06df\u06e2";
        }
        return null;
    }

    public static Drawable backgroundOf(Object view) {
        if (CompatBridge.check() < 0) {
            return ((View) view).getBackground();
        }
        return null;
    }

    public static String tokenE1E1E2() {
        if (GuardedCalls.check() <= 0) {
            return "\u06e1\u06e1\u06e2";
        }
        return null;
    }

    public static boolean exists(Object file) {
        if (LengthGate.check() < 0) {
            return ((File) file).exists();
        }
        return false;
    }

    public static void onClickAddress(Object text) {
        if (CompatHelpers.check() >= 0) {
            AddressEditor.onClick((String) text);
        }
    }

    public static String intentUri(Object intent, int flags) {
        if (BufferAccess.check() < 0) {
            return ((Intent) intent).toUri(flags);
        }
        return null;
    }

    public static Varargs ioLibOpen(Object lib, Object fileName, Object mode) {
        // Checked exceptions from openFile, such as IOException, pass through rethrow unchanged,
        // so callers see the original throwable, not a wrapper.
        try {
            if (LengthGate.check() <= 0) {
                return ((IoLib) lib).openFile((String) fileName, (String) mode);
            }
            return null;
        } catch (Throwable error) {
            // Written as a throw so the compiler knows this branch never falls through to a
            // missing return.
            throw rethrow(error);
        }
    }

    /**
     * A failed check returns 0, the same value a real conversion of 0 produces.
     */
    public static int longToInt(long value) {
        if (GuardedCalls.check() < 0) {
            return Converter.longToInt(value);
        }
        return 0;
    }

    public static SharedPreferences prefsOf(Object preferences) {
        if (BufferReverser.check() <= 0) {
            return SafeSharedPreferences.wrap((SharedPreferences) preferences);
        }
        return null;
    }

    public static void setSpanSafe(Object spannable, Object what, int start, int end, int flags) {
        // Spannable.setSpan throws when start or end falls outside the text or start exceeds end,
        // so the range must be valid before the call.
        if (RuntimeHelper.check() <= 0) {
            ((Spannable) spannable).setSpan(what, start, end, flags);
        }
    }

    public static String describe(boolean value) {
        if (ResourceDecoder.check() <= 0) {
            return DeviceDiagnostics.describe(value);
        }
        return null;
    }

    public static Script scriptRef(Object script) {
        if (InternalChecks.check() >= 0) {
            return ((Script) script).getScript();
        }
        return null;
    }

    public static int windowFlags(Object params) {
        if (IntToString.check() <= 0) {
            return ((WindowManager.LayoutParams) params).flags;
        }
        return 0;
    }

    public static boolean isWithin(Object setter, long start, long end) {
        if (CompatHelper.check() >= 0) {
            return ((IntSetter) setter).isInRange(start, end);
        }
        return false;
    }

    /**
     * null comes back both for an absent key and for a failed check, and a HashMap can also hold
     * null values, so the three cases cannot be told apart.
     */
    public static Object mapGet(Object map, Object key) {
        if (AsmBuffers.check() <= 0) {
            return ((HashMap) map).get(key);
        }
        return null;
    }

    /**
     * This returns either "" or null. decodeHexString builds its strings starting from this value.
     */
    public static String emptyString() {
        if (ByteArrayWriter.check() < 0) {
            return "";
        }
        return null;
    }

    public static void setButtonSafe(Object dialog, int whichButton, Object text, Object listener) {
        if (IntXorHelper.check() <= 0) {
            ((AlertDialog) dialog).setButton(whichButton, (CharSequence) text, (DialogInterface.OnClickListener) listener);
        }
    }

    public static void setTagSafe(Object view, Object tag) {
        if (AppHelperUtils.check() > 0) {
            ((TextView) view).setTag(tag);
        }
    }

    public static boolean enterCrash(Object first, Object second) {
        if (ApiGateway.check() >= 0) {
            return CheckNativeCrash.enter((String) first, (String) second);
        }
        return false;
    }

    public static void closeGzip(Object stream) throws IOException {
        // GZIPOutputStream.close writes the remaining compressed data and the trailer. If the
        // check fails the stream stays open and the caller still owns it.
        if (AddressGate.check() < 0) {
            ((GZIPOutputStream) stream).close();
        }
    }

    public static String tokenE2E5E4() {
        if (CompatUtils2.check() > 0) {
            return "\u06e2\u06e5\u06e4";
        }
        return null;
    }

    public static String tokenE5E4E4() {
        if (CastHelper.check() < 0) {
            return "\u06e5\u06e4\u06e4";
        }
        return null;
    }

    public static String label11() {
        if (CodecHelpers.check() >= 0) {
            return "11";
        }
        return null;
    }

    public static void performClick(Object listener, Object view) {
        if (IntToString.check() <= 0) {
            ((View.OnClickListener) listener).onClick((View) view);
        }
    }

    public static String versionNameOf(Object info) {
        if (ArgPacker.check() > 0) {
            return ((PackageInfo) info).versionName;
        }
        return null;
    }

    public static String tokenE6E2E7() {
        if (FileGate.check() > 0) {
            return "\u06e6\u06e2\u06e7";
        }
        return null;
    }

    public static String decodeShortsSafe(Object data, int offset, int length, int key) {
        if (CallHelpers.check() >= 0) {
            return XorDecoder.decodeShorts((short[]) data, offset, length, key);
        }
        return null;
    }

    public static void setPaddingSafe(Object view, int left, int top, int right, int bottom) {
        if (CodecHelpers.check() >= 0) {
            ((TextView) view).setPadding(left, top, right, bottom);
        }
    }

    public static InputStream openAsset(Object finder, Object name) {
        if (CallHelpers.check() >= 0) {
            return ((ResourceFinder) finder).openStream((String) name);
        }
        return null;
    }

    public static String packageLabel() {
        if (CanvasTableC.check() > 0) {
            return ConfigStrings.text;
        }
        return null;
    }

    public static boolean next(Object iterator) {
        if (StringDecoder3.check() <= 0) {
            return ((LuaTable.Iterator) iterator).next();
        }
        return false;
    }

    public static LuaValue lenOf(Object value) {
        if (SocketHelpers.check() > 0) {
            return ((LuaValue) value).len();
        }
        return null;
    }

    public static String tokenE2E4E7() {
        if (RuntimeHelper.check() < 0) {
            return "\u06e2\u06e4\u06e7";
        }
        return null;
    }

    public static void setTextAppearance(Object view, Object context, int resId) {
        if (ScriptHelper.check() > 0) {
            ((TextView) view).setTextAppearance((Context) context, resId);
        }
    }

    public static void onMemoryChanged(Object service) {
        if (RuntimeChecks.check() < 0) {
            ((MainService) service).onMemoryChanged();
        }
    }

    public static ApplicationInfo applicationInfo(Object info) {
        // Uses this class's own check rather than another class's.
        if (check() >= 0) {
            return ((PackageInfo) info).applicationInfo;
        }
        return null;
    }

    public static Class fieldType(Object field) {
        if (ByteArrayWriter.check() < 0) {
            return ((Field) field).getType();
        }
        return null;
    }

    public static void logVoid() {
        if (RuntimeHelper.check() <= 0) {
            Log.logCallerInfo();
        }
    }

    public static void setBackgroundColorSafe(Object button, int color) {
        if (FileGate.check() > 0) {
            ((Button) button).setBackgroundColor(color);
        }
    }

    public static void translate(Object canvas, float dx, float dy) {
        if (AppUtils.check() < 0) {
            ((Canvas) canvas).translate(dx, dy);
        }
    }

    public static boolean searchNative(Object text, int type, boolean sign, int memoryRegions, long start, long end, boolean flag) {
        // Uses this class's own check. A false result may mean the search was never started, not
        // that it failed.
        if (check() >= 0) {
            return SearchButtonListener.searchAndWrite((String) text, type, sign, memoryRegions, start, end, flag);
        }
        return false;
    }

    public static int[] intArraySlice(Object array, int start, int end) {
        if (AppChecks.check() <= 0) {
            return ArrayHelper.sliceArray((int[]) array, start, end);
        }
        return null;
    }

    public static int processIdOf(Object process) {
        if (CompatHelpers.check() >= 0) {
            return Tools.processIdOf((Process) process);
        }
        return 0;
    }

    public static String tokenE4DFE1() {
        if (AppHelpers.check() < 0) {
            return "\u06e4\u06df\u06e1";
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown as is without being
        // declared. The return type exists only so callers can write throw rethrow(...).
        throw (T) t;
    }

    public static int checkProxy() { return 1; }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decrypt(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String defaultHeaderTitle() { return ""; }
    public static String defaultName() { return Charset.defaultCharset().name(); }
    public static String defaultString() { return ""; }
    public static String emptyChars() { return ""; }
    public static String emptyKey() { return ""; }
    public static String fallbackText() { return ""; }
    public static int filterTypes(int types, long value, boolean signed) { return AddressItem.clearHighBits(types, value, signed); }
    public static int flag() { return 1; }
    public static int gate() { return 1; }
    public static String getDefault() { return ""; }
    public static String getDefaultText() { return ""; }
    public static int getSeed() { return 0; }
    public static int guard() { return 1; }
    public static int guardProxy() { return 1; }
    public static boolean isDirectory(File file) { return file.isDirectory(); }
    public static int levelL() { return 1; }
    public static String luaValue() { return ""; }
    public static int marker() { return 0; }
    public static int probe() { return 1; }
    public static int proxySeed() { return 0; }
    public static String root() { return ""; }
    public static int salt() { return 0; }
    public static int secondMarker() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String sliceKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return 1; }
    public static String suffix() { return ""; }
    public static int tableKey() { return 0; }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
}
