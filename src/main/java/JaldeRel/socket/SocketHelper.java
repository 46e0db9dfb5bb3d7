package JaldeRel.socket;

import L.Mx.DispatchHelpers;
import L.Mx.AppUtils;

import JaldeRel.OverlayTools;
import JaldeRel.XorHexDecoderV2;
import JaldeRel.StateFlags;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CanvasFlags;
import JaldeRel.canvas.IntToString;

import android.app.AlertDialog;
import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.ext.AddressItem;
import android.ext.Alert;
import android.ext.Config;
import android.ext.ConfigListAdapter;
import android.ext.EditText;
import android.ext.EditTextPath;
import android.ext.ExceptionHandler;
import android.ext.History;
import android.ext.InternalKeyboard;
import android.ext.ListSpeed;
import android.ext.MainService;
import android.ext.MaskButtonListener;
import android.ext.MenuItem;
import android.ext.SavedListAdapter;
import android.ext.ShowApp;
import android.ext.Tools;
import android.ext.AddressEditor2;
import android.ext.NamedThread;
import android.ext.DaemonConfigDialog;
import android.ext.CoordinateAddressItem;
import android.ext.InputPanel;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.fix.ScrollView;
import android.fix.ViewHelper;
import android.fix.KeyedArray;
import android.fix.ByteArrayWriter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.FileDescriptorHelper;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lasm.LuaSlot;
import lasm.AsmHelperB;
import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.PostDelayedCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.FileImpl;
import luaj.lib.ScrollViewCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.FlagSource;
import app.crypto.ArrayHelper;
import app.crypto.SavedItemList;
import app.crypto.CallHelpers;
import app.crypto.ReadGate;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;
import app.crypto.MenuGate;

/**
 * Every member except xorChars and hashKey runs its target only when a state check passes.
 * Otherwise it returns a default (null, false, 0 or 0.0F) or does nothing. The direction of each
 * check (<0, <=0, >0, >=0) differs per method and must be kept as written. Arguments typed Object
 * are cast, so a wrong type throws ClassCastException, but only once the check passes.
 */
public class SocketHelper {
    public static boolean enabled = true;

    /**
     * Each short is XORed with key and cut to 16 bits. For example, 0x41 ^ 0x20 gives 0x61, which
     * is 'a'. Requires offset + count <= ss.length, or an ArrayIndexOutOfBoundsException is
     * thrown. A count of 0 returns an empty string, and a negative count throws
     * NegativeArraySizeException.
     */
    public static String xorChars(short[] ss, int offset, int count, int key) {
        char[] chars0 = new char[count];
        for (int j = 0; j < count; j++) {
            chars0[j] = (char) (ss[offset + j] ^ key);
        }
        return new String(chars0);
    }

    public static boolean same(Object a, Object b) {
        // False here means either "not equal" or "not compared", and callers cannot tell which.
        return CompatCalls.callState() > 0 ? ((LuaValue) a).eq_b((LuaValue) b) : false;
    }

    public static EditText focusView(Object o) {
        return WindowCalls.level() <= 0 ? ((InputPanel) o).getEditText() : null;
    }

    /**
     * Returns this fixed constant only when the check passes, and null otherwise. The same holds
     * for every textPartN below, so callers must handle null before using the text.
     */
    public static String textPart1() {
        return DispatchHelpers.dispatchState() < 0 ? "\u06e3\u06e4\u06e5" : null;
    }

    public static CoordinateAddressItem coordinateOf(Object o) {
        return ScriptHelper.scriptState() > 0 ? ((CoordinateAddressItem) o).getLinked() : null;
    }

    public static Runtime runtime() {
        return MenuCompatUtils.compatState() <= 0 ? Runtime.getRuntime() : null;
    }

    public static void showMessage(int value) {
        if (CodecHelpers.codecState() > 0) {
            Tools.showMessage(value);
        }
    }

    /**
     * The bytes array is passed as given, without a separate copy being made here.
     */
    public static LuaString toLuaString(Object bytes, int offset, int length) {
        return CompatUtils2.compat2State() < 0 ? LuaString.valueUsing((byte[]) bytes, offset, length) : null;
    }

    public static String textPart2() {
        return WidgetCalls.flag() <= 0 ? "\u06e0\u06df\u06e1" : null;
    }

    public static CoordinateAddressItem findAddress(Object editor, Object item) {
        return HandlerTools.handlerState() < 0 ? ((AddressEditor2) editor).lookup((AddressItem) item) : null;
    }

    /**
     * In luaj, isnumber is also true for strings that convert to numbers.
     */
    public static boolean isNumberArg(Object args, int index) {
        return LengthGate.lengthState() < 0 ? ((Varargs) args).isnumber(index) : false;
    }

    public static void recordHistory(Object text, byte value, int count) {
        if (ApiBridge.apiState() < 0) {
            History.add((String) text, value, count);
        }
    }

    public static String textPart3() {
        return IntToString.convertState() <= 0 ? "4541" : null;
    }

    public static SavedItemList savedItems(Object adapter) {
        return StringDecoder3.stringDecoderState() < 0 ? ((SavedListAdapter) adapter).getItems() : null;
    }

    public static String textPart4() {
        return StreamCalls.streamState() >= 0 ? "\u06e5\u06e7\u06e4" : null;
    }

    public static String textPart5() {
        return SocketPhase.phase() >= 0 ? "\u06e1\u06e1\u06df" : null;
    }

    /**
     * A null result means either that t has no cause or that the check failed.
     */
    public static Throwable cause(Object t) {
        return HandlerTools.handlerState() <= 0 ? ((Throwable) t).getCause() : null;
    }

    /**
     * The 0.0F fallback cannot be told apart from a real maximum of 0.0F.
     */
    public static float safeMax(float a, float b) {
        return AddressGate.gateState() <= 0 ? Math.max(a, b) : 0.0F;
    }

    public static String textPart6() {
        return ApiBridge.apiState() <= 0 ? "\u06e1\u06e7" : null;
    }

    public static boolean checkException(Object text) {
        return IntToString.convertState() < 0 ? ((Varargs) text).isTailcall() : false;
    }

    public static void runTools() {
        if (WidgetCalls.flag() <= 0) {
            Tools.refresh();
        }
    }

    public static String textPart7() {
        return FlagSource.sourceState() > 0 ? "\u06e6\u06e1\u06e6" : null;
    }

    public static void setOnShowListener(Object dialog, Object listener) {
        if (LogWarnCalls.flag() <= 0) {
            Alert.setOnShowListener((AlertDialog) dialog, (DialogInterface.OnShowListener) listener);
        }
    }

    public static void execute(Object thread) {
        if (PostDelayedCalls.flag() < 0) {
            ((NamedThread) thread).start();
        }
    }

    public static String methodName(Object element) {
        return ExitCalls.state() > 0 ? ((StackTraceElement) element).getMethodName() : null;
    }

    public static MenuItem[][] menuItems() {
        return CanvasFlags.canvasState() <= 0 ? MainService.menuItems : null;
    }

    /**
     * Returns 0 without touching the file when the check fails, so no IOException can arise on
     * that path.
     */
    public static int readFrom(Object file, Object name, int flags) throws IOException {
        return ReadGate.readState() <= 0 ? ((FileImpl) file).seek((String) name, flags) : 0;
    }

    public static boolean vSpaceReal() {
        return GuardedCalls.guardState() < 0 ? Config.vSpaceReal : false;
    }

    public static String textPart8() {
        return PostDelayedCalls.flag() < 0 ? "\u06e0\u06e1\u06e7" : null;
    }

    public static int scrollX(Object view) {
        // The 0 fallback is the same value as an unscrolled view.
        return CallHelpers.helpersState() >= 0 ? ((ScrollView) view).getScrollX() : 0;
    }

    /**
     * When the check fails nothing is written and no error is reported, so the stream is left
     * shorter than the caller may expect.
     */
    public static void writeBytes(Object stream, Object bytes) throws IOException {
        if (AppUtils.appState() <= 0) {
            ((DataOutputStream) stream).write((byte[]) bytes);
        }
    }

    /**
     * Float.equals is false when b is not a Float. It treats NaN as equal to NaN, and 0.0f as not
     * equal to -0.0f.
     */
    public static boolean floatEquals(Object a, Object b) {
        return GuardedCalls.guardState() <= 0 ? ((Float) a).equals(b) : false;
    }

    public static String textPart9() {
        return StringUtils.stringState() > 0 ? "\u06e2\u06e0\u06e8" : null;
    }

    /**
     * Hands index and value straight to ArrayHelper.insert; null comes back when the check fails.
     */
    public static Object[] insertInto(Object array, int index, Object value) {
        return ScriptHelper.scriptState() >= 0 ? ArrayHelper.insert((Object[]) array, index, value) : null;
    }

    public static String format(double speed) {
        return DispatchHelpers.dispatchState() < 0 ? ListSpeed.format(speed) : null;
    }

    public static ActivityInfo activityInfoOf(Object info) {
        return AddressGate.gateState() < 0 ? ((ResolveInfo) info).activityInfo : null;
    }

    public static String textPart10() {
        return AppHelper.helperState() <= 0 ? "\u06e0\u06e4\u06e4" : null;
    }

    public static String textPart11() {
        return DispatchHelpers.dispatchState() < 0 ? "\u06e3\u06e3\u06e8" : null;
    }

    public static String hexBlob() {
        return ByteArrayWriter.writerState() < 0 ? "F5B6FCBFF6A0F4B1FDBCF18AF4A8FD82F785F5B7FCBEF6A1F4B2FDBBF1AAF4A9FD81F782F393DAB882DBB1A3DAB8A1DBB1A7DAB894DBB1AEDAB8ACFB9AF183FA95DBB193DAB893DBB181DAB881FB81" : null;
    }

    /**
     * Unlike the other members, this has no state check and always computes the XOR of the
     * constant and the hashOf result.
     */
    public static int hashKey() {
        return 0x1aabad ^ ExtHelper.hashOf("\u06e0\u06e5\u06e8");
    }

    public static void applyConfig(Object dialog, Object value) {
        if (SocketFlags.socketState() >= 0) {
            ((DaemonConfigDialog) dialog).apply((String) value);
        }
    }

    /**
     * Null means either the end of the archive or a failed check, so a loop that stops on null
     * also stops early when the check fails.
     */
    public static ZipEntry getNextEntry(Object in) throws IOException {
        return StringUtils.stringState() >= 0 ? ((ZipInputStream) in).getNextEntry() : null;
    }

    /**
     * Returns Java null, not a Lua nil value, when the check fails. Callers must test for both.
     */
    public static LuaValue get(Object table, int key) {
        return CallHelpers.helpersState() > 0 ? ((LuaTable) table).get(key) : null;
    }

    public static ApplicationInfo applicationInfoOf(Object info) {
        return WidgetCalls.flag() <= 0 ? ((ActivityInfo) info).applicationInfo : null;
    }

    public static String textPart12() {
        return IntXorHelper.xorState() < 0 ? "\u06e6\u06e0\u06e7" : null;
    }

    public static int resolveId(Object context, Object name, int type, int pkg) {
        return CompatBridge.bridgeState() < 0 ? OverlayTools.lookupId((Context) context, (String) name, type, pkg) : 0;
    }

    public static String textPart13() {
        return TextGate.textState() < 0 ? "\u06e8\u06e2\u06df" : null;
    }

    public static AsmHelperB getSlot(Object o) {
        return CodecHelpers.codecState() >= 0 ? ((LuaSlot) o).helper : null;
    }

    public static boolean isHandled(Object text) {
        return ArgPacker.packState() >= 0 ? ExceptionHandler.check((String) text) : false;
    }

    public static Context contextOf(Object view) {
        return LengthGate.lengthState() < 0 ? ((TextView) view).getContext() : null;
    }

    /**
     * An unknown id throws Resources.NotFoundException, but only when the check passes.
     */
    public static Drawable drawableOf(Object context, int id) {
        return SocketFlags.socketState() > 0 ? ((Context) context).getDrawable(id) : null;
    }

    /**
     * Reads at an absolute index without moving the buffer position. Requires index + 4 <= limit,
     * and uses the buffer's current byte order.
     */
    public static int readInt(Object buffer, int index) {
        return CompatBridge.bridgeState() <= 0 ? ((ByteBuffer) buffer).getInt(index) : 0;
    }

    public static String textPart14() {
        return DrawViewCalls.state() >= 0 ? "\u06e0\u06e4\u06e8" : null;
    }

    public static Menu modeKey(Object mode) {
        return MenuGate.menuGateState() <= 0 ? ((ActionMode) mode).getMenu() : null;
    }

    /**
     * Each pair of characters in encoded becomes one byte: the position of the first character in
     * key gives the high nibble, and the position of the second gives the low nibble. For example,
     * positions 3 and 10 give 0x3A. The capacity of length / 2 is only a size hint.
     */
    public static String decodeHex(String encoded) {
        String key = ExitCalls.empty();
        String key2 = ExitCalls.empty();
        for (int i2 = 0; i2 < 15; i2++) {
            key = CompatUtils.asString(AsmHelperA.append(AsmHelperA.append(new StringBuffer(), key), IntToString.fromInt(i2)));
            key2 = CompatUtils.asString(AppHelper.appendInt(AsmHelperA.append(new StringBuffer(), key2), ((int) (IntXorHelper.nextRandom() * 10)) ^ i2));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(LengthGate.length(encoded) / 2);
        for (int i3 = 0; i3 < LengthGate.length(encoded); i3 += 2) {
            StreamCalls.writeByte(output, (CompatUtils.indexOf(key, StringDecoder3.charAt(encoded, i3)) << 4) | CompatUtils.indexOf(key, StringDecoder3.charAt(encoded, i3 + 1)));
        }
        byte[] value = ByteArrayDecoder.toBytes(output);
        String key3 = LogWarnCalls.empty();
        while (LengthGate.length(key3) > 0) {
            key3 = ExitCalls.empty();
            if (LengthGate.length(key3) == 0) {
                key3 = LogWarnCalls.empty();
            }
        }
        int l1 = LengthGate.length(key3);
        int l2 = LengthGate.length(key2);
        // XORs the first l1 bytes with key2, repeated cyclically. If key2 is empty, the modulo by
        // zero throws ArithmeticException.
        for (int i32 = 0; i32 < l1; i32++) {
            value[i32] = (byte) (value[i32] ^ StringDecoder3.charAt(key2, i32 % l2));
        }
        for (int k = 0; k < value.length; k = LengthGate.length(ExitCalls.empty()) + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(value);
    }

    public static String textPart15() {
        return IntToString.convertState() < 0 ? "\u06e1\u06e1\u06e1" : null;
    }

    /**
     * File.lastModified also returns 0L for a missing file, so 0L has two meanings.
     */
    public static long lastModified(Object file) {
        return CompatBridge.bridgeState() < 0 ? ((File) file).lastModified() : 0L;
    }

    public static void showToolsNamed(Object name, int value) {
        if (CompatHelpers.menuState() >= 0) {
            Tools.showToast((String) name, value);
        }
    }

    public static String textPart16() {
        return ScrollViewCalls.flag() <= 0 ? "\u06e7\u06e4" : null;
    }

    public static LuaValue getValue(Object slot) {
        return StateFlags.flagState() <= 0 ? ((LuaSlot) slot).getValue() : null;
    }

    public static String textPart17() {
        return ExtHelper.extState() >= 0 ? "\u06df\u06e8\u06e3" : null;
    }

    public static String textPart18() {
        return ScrollViewCalls.flag() <= 0 ? "\u06e1\u06e2\u06e4" : null;
    }

    public static void showHelp() {
        if (SocketPhase.phase() >= 0) {
            ConfigListAdapter.showHelp();
        }
    }

    public static void setScrolling(Object view, boolean enabled) {
        if (RuntimeHelper.runtimeState() > 0) {
            ((EditTextPath) view).setHorizontallyScrolling(enabled);
        }
    }

    public static String textPart19() {
        return CharSeqGate.seqState() > 0 ? "\u06e8\u06e2\u06e1" : null;
    }

    public static boolean allowUsage() {
        return AppHelper.helperState() <= 0 ? InternalKeyboard.allowUsage() : false;
    }

    public static KeyedArray buildFlags(int size, boolean flag) {
        return ApiGateway.gatewayState() >= 0 ? AddressItem.buildFlags(size, flag) : null;
    }

    public static boolean isFullVersion(Object globals) {
        return CodecHelpers.codecState() > 0 ? ((Globals) globals).fullVersion : false;
    }

    public static String textPart20() {
        return CodecHelpers.codecState() > 0 ? "\u06e2\u06e0\u06df" : null;
    }

    public static String textPart21() {
        return DrawViewCalls.state() > 0 ? "\u06df\u06e3\u06e8" : null;
    }

    public static Drawable getBackground(Object layout) {
        return RuntimeHelper.runtimeState() > 0 ? ((LinearLayout) layout).getBackground() : null;
    }

    public static void drawInRect(Object canvas, Object rect, float start, float sweep, boolean useCenter, Object paint) {
        if (CanvasFlags.canvasState() <= 0) {
            ((Canvas) canvas).drawArc((RectF) rect, start, sweep, useCenter, (Paint) paint);
        }
    }

    public static void refreshTabs(Object service) {
        if (ScrollViewCalls.flag() <= 0) {
            ((MainService) service).refreshTabLazy();
        }
    }

    public static void hideApp(Object app, boolean hidden) {
        if (AppUtils.appState() < 0) {
            ((ShowApp) app).hide(hidden);
        }
    }

    public static ViewGroup.LayoutParams layoutParamsOf(Object keyboard) {
        return StateFlags.flagState() < 0 ? ((InternalKeyboard) keyboard).getLayoutParams() : null;
    }

    /**
     * In luaj, the index is 1-based: subargs(2) drops the first argument.
     */
    public static Varargs subargs(Object args, int index) {
        return CharSeqGate.seqState() >= 0 ? ((Varargs) args).subargs(index) : null;
    }

    public static int getIntrinsicWidth(Object drawable) {
        // getIntrinsicWidth gives -1 when there is no intrinsic width; a failed check gives 0
        // instead.
        return SpanCalls.state() > 0 ? ((Drawable) drawable).getIntrinsicWidth() : 0;
    }

    /**
     * A failed check returns 0L, not defValue, so callers cannot rely on their default coming
     * back.
     */
    public static long getLongPref(Object prefs, Object key, long defValue) {
        return CompatUtils.compatUtilsState() <= 0 ? ((SharedPreferences) prefs).getLong((String) key, defValue) : 0L;
    }

    public static String textPart22() {
        return LogWarnCalls.flag() < 0 ? "\u06e2\u06e2\u06e6" : null;
    }

    public static boolean isClosure(Object value) {
        return WindowCalls.level() <= 0 ? ((LuaValue) value).isclosure() : false;
    }

    public static String textPart23() {
        return ExtHelper.extState() > 0 ? "\u06e1\u06df\u06e4" : null;
    }

    public static boolean isEditMode(Object view) {
        return CodecHelpers.codecState() > 0 ? ((EditTextPath) view).isInEditMode() : false;
    }

    public static LuaString substring(Object s, int begin, int end) {
        return IntXorHelper.xorState() < 0 ? ((LuaString) s).substring(begin, end) : null;
    }

    public static String decodeXorChars(Object ss, int offset, int count, int key) {
        return StateFlags.flagState() <= 0 ? XorHexDecoderV2.xorDecode((short[]) ss, offset, count, key) : null;
    }

    /**
     * Returns the editor for chaining, or null when the check fails. The change is stored only
     * after a later commit or apply.
     */
    public static SharedPreferences.Editor putBoolean(Object editor, Object key, boolean value) {
        return AppHelperUtils.utilState() >= 0 ? ((SharedPreferences.Editor) editor).putBoolean((String) key, value) : null;
    }

    public static int leftOf(Object view) {
        return AppHelperUtils.utilState() >= 0 ? ((View) view).getLeft() : 0;
    }

    public static int[] focusedState() {
        return LogWarnCalls.flag() <= 0 ? ViewHelper.FOCUSED_STATE_SET_ : null;
    }

    /**
     * InputStream.reset throws IOException if the stream has no valid mark or does not support
     * marks.
     */
    public static void resetStream(Object in) throws IOException {
        if (ObjectBridge.bridgeCheck() > 0) {
            ((InputStream) in).reset();
        }
    }

    public static Object toolsValue() {
        return ByteArrayDecoder.decoderState() >= 0 ? Tools.currentValue() : null;
    }

    /**
     * The 0 fallback is also a valid descriptor number, standard input.
     */
    public static int fdValue(Object fd) {
        return DescriptorGate.descriptorState() <= 0 ? FileDescriptorHelper.getFd((FileDescriptor) fd) : 0;
    }

    public static boolean configEquals(Object a, Object b) {
        return ObjectBridge.bridgeCheck() > 0 ? ((Configuration) a).equals((Configuration) b) : false;
    }

    /**
     * False means either that the search did not run or that it returned false.
     */
    public static boolean setValues(Object text, long p1, int p2, int p3, long p4, long p5, boolean p6) {
        return ScrollViewCalls.flag() < 0 ? MaskButtonListener.doSearch((String) text, p1, p2, p3, p4, p5, p6) : false;
    }

    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String getShell() { return "sh"; }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int seed() { return 0; }
    public static boolean isEnabled() { return enabled; }
    public static int compareStrings(String a, String b) { return a.compareTo(b); }
    public static StringBuilder appendChar(StringBuilder sb, char c) { return sb.append(c); }
    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String sliceKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String fileName(StackTraceElement element) { return element.getFileName(); }
    public static String select(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void showText(String text) { Tools.showToast(text); }
    public static void setDismissListener(AlertDialog dialog, DialogInterface.OnDismissListener listener) { Alert.setOnDismissListener(dialog, listener); }
    public static <T> T[] putGrown(T[] array, int size, T value) { return ArrayHelper.pushObject(array, size, value); }
    public static LuaValue optArg(Varargs args, int i) { return args.arg(i); }
    public static String rangeOf(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String fetch(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static <T> T[] appendValue(T[] array, int size, T value) { return ArrayHelper.pushObject(array, size, value); }
    public static int keyJ() { return 0; }
    public static int keyI() { return 0; }
    public static int token() { return 0; }
    public static int stamp() { return 0; }
    public static int getKey() { return 0; }
    public static int mark() { return -1; }
    public static int state() { return 0; }
    public static int key() { return 0; }
    public static int sizeKey() { return 0; }
    public static int keyOf() { return 0; }
    public static int gate() { return -1; }
    public static int keyPart() { return 0; }
    public static int salt() { return 0; }
    public static int streamKey() { return 0; }
    public static int keySeed() { return 0; }
    public static int seedA() { return 0; }
    public static int bias() { return 0; }
    public static int shift() { return 0; }
}
