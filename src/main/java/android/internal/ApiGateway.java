package android.internal;

import L.Mx.AppUtils;

import JaldeRel.DrawTool;
import JaldeRel.OverlayTools;
import JaldeRel.CompatHelper;
import JaldeRel.StringDecoder3;
import JaldeRel.AppHelper;
import JaldeRel.canvas.DialogFlagsDismissListener2;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketStreams;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketHelper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProxyHelper;
import android.app.AppHelperC;
import android.app.ResourceDecoder;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.ext.AddressItem;
import android.ext.BaseActivity;
import android.ext.Installer;
import android.ext.MainService;
import android.ext.MemoryRange;
import android.ext.ParserNumbers;
import android.ext.ToastManager;
import android.ext.Tools;
import android.ext.Uninstaller;
import android.ext.ServiceInstrumentation;
import android.ext.ConfigStrings;
import android.ext.StateSnapshot;
import android.ext.AppEntry2;
import android.ext.RegionEntry;
import android.ext.ObfuscatedStrings;
import android.ext.CodecHelpers;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.StringDecryptor;
import android.ext.AndroidLuaBridge;
import android.fix.Button;
import android.fix.FileGate;
import android.graphics.Paint;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.menu.CompatHelpers;
import android.menu.StringDecoder;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.os.Build;
import android.os.Bundle;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import lasm.Token;
import lasm.AsmHelperA;

import luaj.Globals;
import luaj.Lua;
import luaj.LuaDouble;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.BufferAccess;
import luaj.compiler.GuardedCalls;
import luaj.compiler.CompilerUtils;
import luaj.compiler.LuaSupport;

import app.crypto.CompatUtils;
import app.crypto.CallHelpers;
import app.crypto.ScriptHelper;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;

/**
 * Each wrapper checks gate() on some class. On one side of that check it returns a default (null,
 * 0, false, or does nothing); otherwise it casts its arguments and forwards the call. The
 * direction of the check (< 0, <= 0, > 0 or >= 0) differs from method to method and decides when
 * the real call happens, so keep it exactly as written. Arguments of the wrong type throw
 * ClassCastException. A null target passes the cast and then fails on the forwarded call.
 */
public class ApiGateway {

    public static int seed = -41;

    /**
     * The result depends on stringKey3 at run time. keyedFlag treats any value of zero or below as
     * off.
     */
    public static int keyMask() {
        return 0x1aaf6b ^ ExtHelper.stringKey3("\u06e1\u06e5\u06e0");
    }

    /**
     * Reads values[offset] through values[offset + len - 1] and XORs each entry with mask. The
     * result is cut to a 16-bit char, so 0x61 ^ 0x20 gives 0x41. len 0 gives an empty string. A
     * range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorShortsToString(short[] values, int offset, int len, int mask) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (values[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static void createService(Object obj) {
        if (CanvasTableC.gate() < 0) {
            return;
        }
        MainService service = (MainService) obj;
        service.onCreate();
    }

    public static String[] supportedAbis() {
        if (HandlerTools.gate() >= 0) {
            return null;
        }
        return Build.SUPPORTED_ABIS;
    }

    public static String bufferString() {
        if (BufferReverser.gate() > 0) {
            return null;
        }
        return "\u06df\u06e1";
    }

    public static String appString() {
        if (AppHelper.gate() >= 0) {
            return null;
        }
        return "\u06e2\u06df";
    }

    public static String menuString() {
        if (MenuHelper.gate() > 0) {
            return null;
        }
        return "\u06e0\u06e1\u06e6";
    }

    public static String luaString() {
        if (AndroidLuaBridge.gate() > 0) {
            return null;
        }
        return "\u06e7\u06e2\u06e3";
    }

    public static String decoderString() {
        if (StringDecoder.gate() > 0) {
            return null;
        }
        return "\u06e7\u06e7\u06e6";
    }

    public static String compatString() {
        if (CompatHelper.gate() >= 0) {
            return null;
        }
        return "\u06e0\u06e7\u06e3";
    }

    public static String bridgeString() {
        if (CompatBridge.gate() > 0) {
            return null;
        }
        return "\u06e6\u06e0\u06e2";
    }

    /**
     * Shares its gate with appHelpersString and argA.
     */
    public static String appHelpersString2() {
        if (AppHelpers.gate() > 0) {
            return null;
        }
        return "\u06e7\u06e8\u06e8";
    }

    public static String callString() {
        if (CallHelpers.gate() < 0) {
            return null;
        }
        return "\u06e5\u06e3";
    }

    public static String lengthString() {
        if (LengthGate.gate() >= 0) {
            return null;
        }
        return "\u06e1\u06e7\u06e0";
    }

    public static String libString() {
        if (AppUtils.gate() > 0) {
            return null;
        }
        return "\u06e8\u06e5\u06e7";
    }

    public static String posInfString() {
        if (CompatUtils2.gate() < 0) {
            return null;
        }
        return LuaDouble.JSTR_POSINF;
    }

    public static String asmStringB() {
        if (AsmHelperA.gate() > 0) {
            return null;
        }
        return "\u06df\u06e5\u06e5";
    }

    /**
     * Shares its gate with asmStringB, so both return null together.
     */
    public static String asmStringA() {
        if (AsmHelperA.gate() > 0) {
            return null;
        }
        return "\u06e6\u06df\u06e3";
    }

    public static String appHelpersString() {
        if (AppHelpers.gate() > 0) {
            return null;
        }
        return "\u06e5\u06e4";
    }

    /**
     * This one is the reverse of its neighbours: it returns the string only when the gate is
     * positive, and null otherwise.
     */
    public static String apiString() {
        if (SocketStreams.gate() > 0) {
            return "\u06e0\u06df\u06e2";
        }
        return null;
    }

    public static String helpersString() {
        if (CompatHelpers.gate() < 0) {
            return null;
        }
        return "\u06e7\u06df\u06df";
    }

    public static String socketString() {
        if (SocketHelper.gate() > 0) {
            return null;
        }
        return "\u06e3\u06e5\u06e1";
    }

    /**
     * The gated value is the char with code 0, not the separator.
     */
    public static char charValue() {
        if (CompatUtils.gate() >= 0) {
            return 0;
        }
        return ParserNumbers.separator;
    }

    public static boolean containsItem(Object obj, Object key) {
        if (RuntimeHelper.gate() >= 0) {
            return false;
        }
        List list = (List) obj;
        return list.contains(key);
    }

    public static View findView(Object obj, int id) {
        if (CodecHelpers.gate() < 0) {
            return null;
        }
        MemoryRange range = (MemoryRange) obj;
        return range.findViewById(id);
    }

    public static View toastView(Object obj) {
        if (RuntimeHelper.gate() >= 0) {
            return null;
        }
        Toast t = (Toast) obj;
        return t.getView();
    }

    /**
     * A gated call returns 0, the same as a view that has not been laid out yet.
     */
    public static int viewWidth(Object obj) {
        if (SocketUtils.gate() < 0) {
            return 0;
        }
        ViewGroup vg = (ViewGroup) obj;
        return vg.getWidth();
    }

    public static int bufferCapacity(Object obj) {
        if (StringDecoder.gate() > 0) {
            return 0;
        }
        MappedByteBuffer buffer = (MappedByteBuffer) obj;
        return buffer.capacity();
    }

    /**
     * The gated 0 is indistinguishable from a Lua number 0.
     */
    public static double toDouble(Object obj) {
        if (CompatHelpers.gate() < 0) {
            return 0;
        }
        LuaValue v = (LuaValue) obj;
        return v.todouble();
    }

    public static void applyAlpha(Object obj, float alpha) {
        if (BufferAccess.gate() >= 0) {
            return;
        }
        View v = (View) obj;
        Tools.setViewAlpha(v, alpha);
    }

    public static Context appContext() {
        if (AppHelper.gate() > 0) {
            return null;
        }
        return Tools.currentContext();
    }

    /**
     * The key must be a String.
     */
    public static boolean prefsContains(Object obj, Object key) {
        if (BufferAccess.gate() >= 0) {
            return false;
        }
        SharedPreferences p = (SharedPreferences) obj;
        return p.contains((String) key);
    }

    public static View decorView(Object obj) {
        if (BufferReverser.gate() >= 0) {
            return null;
        }
        Window w = (Window) obj;
        return w.getDecorView();
    }

    public static void setCancelListener(Object obj, Object listener) {
        if (CodecHelpers.gate() <= 0) {
            return;
        }
        AlertDialog ad = (AlertDialog) obj;
        ad.setOnCancelListener((DialogInterface.OnCancelListener) listener);
    }

    public static void finishService(Object obj, int id, Object data) {
        if (SocketStreams.gate() <= 0) {
            return;
        }
        ServiceInstrumentation si = (ServiceInstrumentation) obj;
        si.finish(id, (Bundle) data);
    }

    public static void setChoiceMode(Object obj, int mode) {
        if (IntToString.gate() >= 0) {
            return;
        }
        ListView lv = (ListView) obj;
        lv.setChoiceMode(mode);
    }

    public static String decodeShorts(Object key, int length, int stride, int shift) {
        if (ObfuscatedHelpers.gate() < 0) {
            return null;
        }
        short[] s = (short[]) key;
        return StringDecryptor.xorDecode(s, length, stride, shift);
    }

    public static Context appContextOf(Object obj) {
        if (InternalCheck.gate() <= 0) {
            return null;
        }
        BaseActivity activity = (BaseActivity) obj;
        return activity.getApplicationContext();
    }

    public static void locationOnScreen(Object obj, Object loc) {
        if (ObjectWrappers.gate() > 0) {
            return;
        }
        View v = (View) obj;
        v.getLocationOnScreen((int[]) loc);
    }

    public static Intent intentFor(Object context, Object first, Object second) {
        if (ProxyHelper.gate() <= 0) {
            return null;
        }
        return Tools.buildIntent((Context) context, (String) first, (String) second);
    }

    /**
     * When gated, the channel stays open and the caller still has to close it.
     */
    public static void closeChannel(Object obj) throws IOException {
        if (MenuCompatUtils.gate() >= 0) {
            return;
        }
        FileChannel c = (FileChannel) obj;
        c.close();
    }

    public static void processRefresh(Object obj) {
        if (InternalGuard.gate() < 0) {
            return;
        }
        AppEntry2 entry = (AppEntry2) obj;
        entry.resolveAppInfo();
    }

    /**
     * A gated call returns 0. No real HTTP status is 0, but the -1 that getResponseCode gives for
     * an invalid response is still passed through.
     */
    public static int getResponseCode(Object obj) throws IOException {
        if (AndroidLuaBridge.gate() > 0) {
            return 0;
        }
        HttpURLConnection h = (HttpURLConnection) obj;
        return h.getResponseCode();
    }

    public static Paint.Style drawStyle() {
        if (CodecHelpers.gate() < 0) {
            return null;
        }
        return DrawTool.style;
    }

    public static HashMap mapFromString(Object name) {
        if (CompilerUtils.gate() <= 0) {
            return null;
        }
        return Uninstaller.loadMap((String) name);
    }

    public static LuaString toLuaString(Object obj) {
        if (StringDecoder3.gate() > 0) {
            return null;
        }
        LuaValue v = (LuaValue) obj;
        return v.strvalue();
    }

    /**
     * initCause returns the same exception. It throws IllegalStateException if a cause was already
     * set or was given to the constructor.
     */
    public static Throwable chainCause(Object obj, Object child) {
        if (LengthGate.gate() > 0) {
            return null;
        }
        RuntimeException r = (RuntimeException) obj;
        return r.initCause((Throwable) child);
    }

    /**
     * Returns false without looking at tag whenever keyMask() is not positive.
     */
    public static boolean keyedFlag(Object tag, boolean extra) {
        if (keyMask() <= 0) {
            return false;
        }
        String t = (String) tag;
        return ObfuscatedStrings.stringFlag(t, extra);
    }

    public static CharSequence regionLabel(Object obj) {
        if (ApiCallHelper.gate() > 0) {
            return null;
        }
        RegionEntry region = (RegionEntry) obj;
        return region.label();
    }

    public static boolean isDigitChar(char ch) {
        if (ByteArrayDecoder.gate() < 0) {
            return false;
        }
        return Character.isDigit(ch);
    }

    public static StateSnapshot parseStrict(Object state, Object cls, int rootIndex, int offsetIndex, long token) {
        if (StringDecoder3.gate() >= 0) {
            return null;
        }
        return AddressItem.parseStrict((StateSnapshot) state, (String) cls, rootIndex, offsetIndex, token);
    }

    /**
     * The stream is written to but neither flushed nor closed here.
     */
    public static void writeManifest(Object obj, Object stream) throws IOException {
        if (AppHelperC.gate() > 0) {
            return;
        }
        Manifest manifest = (Manifest) obj;
        manifest.write((OutputStream) stream);
    }

    public static Varargs dealiased(Object obj) {
        if (GuardedCalls.gate() >= 0) {
            return null;
        }
        Varargs v = (Varargs) obj;
        return v.dealias();
    }

    /**
     * null means either the referent was cleared or the call was gated.
     */
    public static Object get(Object obj) {
        if (CompatCalls.gate() <= 0) {
            return null;
        }
        WeakReference ref = (WeakReference) obj;
        return ref.get();
    }

    public static void showOverlay(int id, Object obj) {
        if (CallHelpers.gate() < 0) {
            return;
        }
        OverlayTools.showOverlay(id, (String) obj);
    }

    public static int kindOf(Object obj) {
        if (ScriptHelper.gate() <= 0) {
            return 0;
        }
        Token t = (Token) obj;
        return t.kind;
    }

    public static boolean onSearchRequested(Object cb, Object event) {
        if (CompatCalls.gate() <= 0) {
            return false;
        }
        Window.Callback c = (Window.Callback) cb;
        return c.onSearchRequested((SearchEvent) event);
    }

    public static void baseActivityInit(Object obj) {
        if (CodecHelpers.gate() <= 0) {
            return;
        }
        BaseActivity activity = (BaseActivity) obj;
        activity.initView();
    }

    public static View childAt(Object obj, int index) {
        if (StringDecoder.gate() >= 0) {
            return null;
        }
        AbsListView list = (AbsListView) obj;
        return list.getChildAt(index);
    }

    public static void setComponentEnabled(Object obj, Object name, int state, int flags) {
        if (CallHelpers.gate() < 0) {
            return;
        }
        PackageManager p = (PackageManager) obj;
        p.setComponentEnabledSetting((ComponentName) name, state, flags);
    }

    public static ComponentName topActivity(Object obj) {
        if (CompatUtils2.gate() < 0) {
            return null;
        }
        ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) obj;
        return info.topActivity;
    }

    public static boolean[] unwrap(Object obj) {
        if (IntXorHelper.gate() >= 0) {
            return null;
        }
        DialogFlagsDismissListener2 d = (DialogFlagsDismissListener2) obj;
        return d.flags;
    }

    public static int compare(Object obj, Object other) {
        if (AppHelperC.gate() >= 0) {
            return 0;
        }
        AppEntry2 entry = (AppEntry2) obj;
        return entry.compareTo((AppEntry2) other);
    }

    /**
     * 0 is also a real value for many Calendar fields, for example JANUARY for MONTH, so a gated
     * call cannot be told apart from a real result.
     */
    public static int calendarField(Object obj, int field) {
        if (FileGate.gate() <= 0) {
            return 0;
        }
        Calendar c = (Calendar) obj;
        return c.get(field);
    }

    public static WeakReference weakCancelRef() {
        if (MenuCompatUtils.gate() > 0) {
            return null;
        }
        return Installer.weakCancel;
    }

    /**
     * Map.Entry.setValue returns the previous value, which may itself be null. Callers cannot tell
     * that apart from a gated call.
     */
    public static Object entrySetValue(Object obj, Object value) {
        if (ResourceDecoder.gate() > 0) {
            return null;
        }
        Map.Entry e = (Map.Entry) obj;
        return e.setValue(value);
    }

    /**
     * Chunk name, mode and environment are passed straight to Globals.load. The stream is not
     * closed here.
     */
    public static LuaValue loadChunk(Object globals, Object stream, Object chunkName, Object mode, Object env) {
        if (LuaSupport.gate() < 0) {
            return null;
        }
        Globals g = (Globals) globals;
        return g.load((InputStream) stream, (String) chunkName, (String) mode, (LuaValue) env);
    }

    public static void setFastScrollAlwaysVisible(Object obj, boolean visible) {
        if (ApiBridge.gate() > 0) {
            return;
        }
        ListView lv = (ListView) obj;
        lv.setFastScrollAlwaysVisible(visible);
    }

    public static String encodedKey() {
        if (IntXorHelper.gate() > 0) {
            return null;
        }
        return "E183E889E28BE180E88CE28CE0A2E88EE28EE18BE881E283E188E884E284E18DE887E3B9E0B2E9BAE3BAE0B7E9BDE3BFE0B4E9B0E3B0E0B9E9B3E3B5E0BEE9B6E3B6E1A3E8A9E2ABE1A0E8ACE2ACE1B2E8AEE2AEE1ABE8A1E2A3E1A8E8A4E2A4E1ADE8A7E299E192E89AE29AE197E89DE29FE194E890E290E199E893E295E19EE896E296F393DAB882DBB1A3DAB8A1DBB1A7DAB894DBB1ABDAB8A8DBB1AFDAB8ACFB9AF183FA95";
    }

    /**
     * Turns a hex string into text in two passes: first each pair of hex characters becomes one
     * byte through key k, then every byte is XORed with key k2. Both keys start from the same
     * proxyKey() value and are changed only by the rounds below.
     */
    public static String decryptString(String hex) {
        String k = ProxyHelper.emptyString();
        String k2 = ProxyHelper.emptyString();
        // Fifteen rounds, i = 0..14. Each round, k gets the decimal text of i appended and mixed,
        // and k2 gets the character ((int) (intXorValue() * 10)) ^ i appended and mixed. Changing
        // the round count or the order of the appends changes both keys and every decoded result.
        for (int i = 0; i < 15; i++) {
            k = CompatUtils.mixString(AsmHelperA.appendTo(AsmHelperA.appendTo(new StringBuffer(), k),
                    IntToString.intToStr(i)));
            k2 = CompatUtils.mixString(AppHelper.appendChar(AsmHelperA.appendTo(new StringBuffer(), k2),
                    (int) (IntXorHelper.intXorValue() * 10) ^ i));
        }
        // spins for as long as the first key reports a positive length
        while (LengthGate.lengthOf(k) > 0);
        int i = 0;
        // The output is sized to one byte per two hex characters, so a 6-character input yields 3
        // bytes.
        ByteArrayOutputStream o = new ByteArrayOutputStream(LengthGate.lengthOf(hex) / 2);
        // The input must have even length. Each step also reads the character at i + 1, and the
        // first character of a pair becomes the high nibble.
        for (; i < LengthGate.lengthOf(hex); i += 2) {
            SocketStreams.writeByte(o, (CompatUtils.nibble(k, StringDecoder3.charAt(hex, i)) << 4)
                    | CompatUtils.nibble(k, StringDecoder3.charAt(hex, i + 1)));
        }
        byte[] bytes = ByteArrayDecoder.toBytes(o);
        int length = bytes.length;
        // k2 must not be empty when there is at least one byte. Otherwise i % keyLength divides by
        // zero and throws ArithmeticException.
        int keyLength = LengthGate.lengthOf(k2);
        // The key repeats over the bytes. With keyLength 5, byte 7 is XORed with k2 character 2.
        for (i = 0; i < length; i++) {
            bytes[i] ^= StringDecoder3.charAt(k2, i % keyLength);
        }
        // The bytes are read with the platform default charset, so the result depends on that
        // charset.
        return new String(bytes);
    }

    /**
     * Extracts the A field of a Lua instruction. The gated 0 is also a valid register number.
     */
    public static int argA(int ins) {
        if (AppHelpers.gate() > 0) {
            return 0;
        }
        return Lua.GETARG_A(ins);
    }

    /**
     * sBx is signed, so a result of 0 is a real offset as well as the gated value.
     */
    public static int argSbx(int ins) {
        if (IntToString.gate() >= 0) {
            return 0;
        }
        return Lua.GETARG_sBx(ins);
    }

    public static String config() {
        if (LengthGate.gate() > 0) {
            return null;
        }
        return ConfigStrings.configValue;
    }

    public static int apiGuard() { return 1; }
    public static LuaString asLuaString(LuaValue v) { return v.checkstring(); }
    public static int auxKeySource() { return 0; }
    public static int check() { return 1; }
    public static LuaString checkString(LuaValue v) { return v.checkstring(); }
    public static Context context() { return Tools.getContext(); }
    public static Thread current() { return Thread.currentThread(); }
    public static String decodeShortsB(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String decrypt(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int fallbackKey() { return 0; }
    public static int gate() { return 1; }
    public static int gateKey() { return 0; }
    public static int gateSeed() { return 0; }
    public static int gatewayState() { return 1; }
    public static Activity getActivity() { return ActivityTracker.currentActivity(); }
    public static Context getContext() { return ToastManager.getContext(); }
    public static int getSeed() { return 0; }
    public static int getSeedC() { return 0; }
    public static int guard() { return 1; }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySource() { return 0; }
    public static int mark() { return 1; }
    public static int mask() { return 0; }
    public static int mode() { return 0; }
    public static int nonce() { return 0; }
    public static int parseTypeSeed() { return 0; }
    public static int rangeMinEnd() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void setFocusable(Button button, boolean focusable) { button.setFocusable(focusable); }
    public static int shift() { return 0; }
    public static String shortsOf(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
    public static int state() { return 1; }
    public static int token() { return 0; }
}
