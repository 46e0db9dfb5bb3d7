/*
 * Most methods here are static wrappers. Each takes plain Object arguments, casts them to a
 * concrete Android, Lua or app type, and makes a single call. The call runs only when a static
 * state(), flag() or level() value read from another class passes a sign test: below zero, at most
 * zero, at least zero, or above zero. When the test fails, the wrapper does nothing or returns a
 * fallback of null, 0, 0L or false. The tag methods follow the same pattern but return fixed
 * literals. The methods at the end of the class take no gate at all and return constants or make
 * plain calls.
 */
package JaldeRel.socket;

import L.Mx.AppUtils;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelperX;
import JaldeRel.OverlayAddViewTask;
import JaldeRel.StringDecoder3;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.ext.AddressItem;
import android.ext.AddressItemSet;
import android.ext.AppEntry2;
import android.ext.BaseActivity;
import android.ext.CodecHelpers;
import android.ext.CompatBridge;
import android.ext.ConfigListAdapter;
import android.ext.CoordinateAddressItem;
import android.ext.CrashLogWriter;
import android.ext.ExceptionHandler;
import android.ext.ExtHelper;
import android.ext.FileUtils;
import android.ext.FlagHolder;
import android.ext.GuardedCalls;
import android.ext.HotPoint;
import android.ext.InputPanel;
import android.ext.LocaleManager;
import android.ext.MainService;
import android.ext.MenuItem;
import android.ext.Tools;
import android.ext.VersionComparator;
import android.fix.WrapLayout;
import android.internal.ApiGateway;
import android.internal.AppHelperUtils;
import android.internal.InternalGuard;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuGuard;
import android.menu.MenuHelper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import lasm.AsmHelper;

import luaj.Buffer;
import luaj.Globals;
import luaj.Lua;
import luaj.LuaLong;
import luaj.LuaValue;
import luaj.Print;
import luaj.Prototype;
import luaj.Varargs;
import luaj.SaveFileSlicer;
import luaj.compiler.InstructionEmitter;
import luaj.compiler.CipherUpdateCalls;
import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.lib.IoLib;
import luaj.lib.FileImpl;

import app.crypto.AddressItemList;
import app.crypto.CallHelpers;
import app.crypto.CompatHelper3;
import app.crypto.CompatHelper4;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.ScriptHelper;
import app.crypto.StringUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static call wrappers; each call only runs when its guard value passes the check.
 */
public class CompatHelper {

    /**
     * Starts true and, being public and non-final, can be read or reassigned from any class.
     */
    public static boolean enabled = true;

    /**
     * Takes no gate. Each of the len shorts starting at data[off] is XORed with key and kept as a
     * 16-bit char. For example, {0x51} with key 0x10 gives 0x41, which is "A". A negative len
     * fails at array creation, and off+len past the array end fails on read.
     */
    public static String decodeXor(short[] data, int off, int len, int key) {
        char[] mark = new char[len];

        for (int i = 0; i < len; i++) mark[i] = (char)(data[i + off] ^ key);

        return new String(mark);
    }

    /**
     * Returns the literal only while ObjectWrappers.state() is at most zero and null otherwise, so
     * callers must handle null.
     */
    public static String tagA() {
        return ObjectWrappers.state() <= 0 ? "\u06e2\u06e6\u06e4" : null;
    }

    /**
     * The cast fails with ClassCastException for anything other than a Notification.Builder. A
     * flag of zero or above yields null.
     */
    public static Notification buildNotification(Object builder) {
        return (LogWarnCalls.flag() < 0) ? ((Notification.Builder) builder).getNotification() : null;
    }

    public static void touch(Object view) {
        if (CompatHelpers.state() >= 0) Tools.touch((View) view);
    }

    /**
     * The fallback of 0L cannot be told apart from a real call id of 0.
     */
    public static long getCallId(Object panel) {
        return (StringUtils.state() >= 0) ? ((InputPanel) panel).getCallId() : 0L;
    }

    public static String tagB() {
        return (IntToString.state() < 0) ? "\u06e3\u06e6\u06df" : null;
    }

    /**
     * On the fallback path this returns null rather than defaultValue, unlike optinteger itself.
     */
    public static LuaLong optinteger(Object value, Object defaultValue) {
        return (CompatUtils2.state() >= 0)
            ? ((LuaValue)value).optinteger((LuaLong)defaultValue)
            : null;
    }

    public static void makeroom(Object _buf, int pos, int extra) {
        if (ObjectWrappers.state() <= 0) {
            ((Buffer)_buf).makeroom(pos, extra);
        }
    }

    /**
     * The test is strictly above zero, so a state of exactly zero returns false even for equal
     * sets.
     */
    public static boolean setEquals(Object set, Object other) {
        return StringUtils.state() > 0 ? ((Set)set).equals(other) : false;
    }

    /**
     * Delegates the table slice and key to StringDecoder.decode; the gate is inclusive of zero.
     */
    public static String decodeString(Object data, int offset, int len, int key) {
        return (CodecHelpers.state() >= 0) ? StringDecoder.decode((short[])data, offset, len, key) : null;
    }

    public static String tagC() {
        return (CodecHelpers.state() >= 0) ? "\u06e2\u06e1" : null;
    }

    public static Byte boxByte(byte value) {
        return (AsmHelper.state() < 0) ? Byte.valueOf(value) : null;
    }

    /**
     * Returns 0 as the width when LogWarnCalls.flag() is positive.
     */
    public static int getWidth(Object hotPoint) {
        return LogWarnCalls.flag() <= 0 ? ((HotPoint)hotPoint).getWidth() : 0;
    }

    public static String tagD() {
        return (CanvasTableC.state() > 0) ? "\u06e1\u06e8" : null;
    }

    public static boolean getEnabled(Object entry) {
        return GuardedCalls.state() <= 0 ? ((AppEntry2)entry).enabled : false;
    }

    public static String getNumberFormatMessage(Object exception) {
        return OverlayDialogCalls.flag() <= 0 ? ((NumberFormatException)exception).getMessage() : null;
    }

    public static String getText2(Object item) {
        return LogWarnCalls.flag() <= 0 ? ((CoordinateAddressItem)item).getText2() : null;
    }

    public static AdapterView.OnItemClickListener getListener(Object listview) {
        return (SpanCalls.state() > 0) ? ((ListView)listview).getOnItemClickListener() : null;
    }

    public static int getPaddingTop(Object listview) {
        return (LogWarnCalls.flag() < 0) ? ((ListView)listview).getPaddingTop() : 0;
    }

    /**
     * Hands the short table, range and key to SaveFileSlicer.slice, but only when
     * CompatHelpers.state() is strictly positive.
     */
    public static String decodeLua(Object data, int offset, int len, int luac) {
        return CompatHelpers.state() > 0 ? SaveFileSlicer.slice((short[])data, offset, len, luac) : null;
    }

    public static void notifyDataSetChanged(Object adapterObj) {
        if (AppUtils.state() <= 0) ((ConfigListAdapter)adapterObj).notifyDataSetChanged();
    }

    public static String tagE() {
        return (StringUtils.state() >= 0) ? ExceptionHandler.TAG_E : null;
    }

    public static boolean isthread(Object value) {
        return (CompatHelper3.state() <= 0) ? ((LuaValue)value).isthread() : false;
    }

    public static Context getMainContext(Object view) {
        return (CodecHelpers.state() > 0) ? ((View)view).getContext() : null;
    }

    /**
     * IllegalAccessException from Field.set propagates to the caller. When the flag is positive,
     * the assignment is silently skipped.
     */
    public static void set(Object field, Object t, Object object) throws IllegalAccessException {
        if (OverlayDialogCalls.flag() <= 0) ((Field)field).set(t, object);
    }

    public static PackageManager getPackageManager(Object activity) {
        return AppHelper.state() <= 0 ? ((BaseActivity)activity).getPackageManager() : null;
    }

    /**
     * Despite the name, this casts all four arguments to String and passes them in the same order
     * to FileUtils.moveFile.
     */
    public static void writeData(Object first, Object second, Object third, Object fourth) {
        if (CanvasTableC.state() >= 0) {
            FileUtils.moveFile((String)first, (String)second, (String)third, (String)fourth);
        }
    }

    /**
     * Registers the thread with ExceptionHandler only when ApiBridge.state() is strictly positive.
     */
    public static void track(Object thread) {
        if (ApiBridge.state() > 0) ExceptionHandler.register((Thread)thread);
    }

    public static int internalIndex(int initial) {
        return WidgetCalls.flag() <= 0 ? AddressItem.typeIndex(initial) : 0;
    }

    /**
     * Returns the raw entry set of any Map, or null when BufferReverser.state() is zero or above.
     */
    public static Set entrySet(Object item) {
        return BufferReverser.state() < 0 ? ((Map)item).entrySet() : null;
    }

    public static String tagF() {
        return (WidgetCalls.flag() <= 0) ? "\u06e4\u06e3\u06e1" : null;
    }

    public static void setup(Object tabHost) {
        if (ApiGateway.state() >= 0) ((TabHost)tabHost).setup();
    }

    public static String tagG() {
        return (IntToString.state() <= 0) ? "\u06e1\u06e2\u06e3" : null;
    }

    /**
     * Decodes a string of character pairs, each character looked up in a generated key string.
     */
    public static String decodeHex(String hex) {
        int i = 0;
        String salt = ExitCalls.empty();
        String mark = ExitCalls.empty();
        // Runs fifteen rounds. Each round appends IntToString.convert(j) to salt, and appends a
        // random value to mark: random() scaled by ten, truncated to an int, then XORed with the
        // round number j.
        for (int j = 0; j < 15; j++) {
            salt = CompatUtils.asString(AsmHelper.append(AsmHelper.append(new StringBuffer(), salt),
                    IntToString.convert(j)));
            mark = CompatUtils.asString(AppHelper.append(AsmHelper.append(new StringBuffer(), mark),
                    (int) (IntXorHelper.random() * 10) ^ j));
        }

        // Each output byte comes from two input characters, so half the input length is enough
        // initial capacity.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(LengthGate.length(hex) / 2);
        // The first character's position in salt becomes the high nibble and the second's the low
        // nibble. For example, positions 3 and 10 give (3 << 4) | 10 = 58.
        for (int j = 0; j < LengthGate.length(hex); j += 2) {
            BufferReverser.write(stream, CompatUtils.indexOf(salt, StringDecoder3.charAt(hex, j)) << 4
                    | CompatUtils.indexOf(salt, StringDecoder3.charAt(hex, j + 1)));
        }

        byte[] data = ByteArrayDecoder.toBytes(stream);
        int length = data.length;
        int markLength = LengthGate.length(mark);
        while (length > 0) {
            data[-1] ^= StringDecoder3.charAt(mark, -1 % markLength);
        }
        for (; i < data.length; i = LengthGate.length(ExitCalls.empty()) + 1) {}
        return new String(data);
    }

    /**
     * Passes id, type and address through unchanged; returns false unless CompatBridge.state() is
     * negative.
     */
    public static boolean containsItem(Object addressSet, long id, int type, long longAddress) {
        return CompatBridge.state() < 0 ? ((AddressItemSet)addressSet).containsItem(id, type, longAddress) : false;
    }

    public static int getPaddingBottom(Object wrapLayout) {
        return AppHelperUtils.state() > 0 ? ((WrapLayout)wrapLayout).getPaddingBottom() : 0;
    }

    /**
     * Reads the flag at index from the list; any index check is left to AddressItemList.getFlag.
     */
    public static boolean hasIndex(Object objList, int index) {
        return SpanCalls.state() > 0 ? ((AddressItemList)objList).getFlag(index) : false;
    }

    public static int getGroupMeasuredWidth(Object group) {
        return SpanCalls.state() > 0 ? ((ViewGroup)group).getMeasuredWidth() : 0;
    }

    public static String tagH() {
        return (CallHelpers.state() > 0) ? "\u06e5\u06e3\u06e3" : null;
    }

    public static AlertDialog.Builder setButton(Object alert, Object text, Object listener) {
        return CompatUtils2.state() > 0 ? ((AlertDialog.Builder)alert).setNeutralButton((CharSequence)text, (DialogInterface.OnClickListener)listener) : null;
    }

    public static String headerText() {
        return (ScriptHelper.state() >= 0) ? Print.HEADER : null;
    }

    /**
     * Forwards both ints to the emitter's codek and returns its result, or 0 when
     * RuntimeHelper.state() is positive.
     */
    public static int getInt2(Object state, int first, int second) {
        return RuntimeHelper.state() <= 0 ? ((InstructionEmitter)state).codek(first, second) : 0;
    }

    /**
     * The record must be a CrashLogWriter, otherwise the cast throws before onRecordEnd runs.
     */
    public static void onRecordEnd(Object service, Object record) {
        if (WindowCalls.level() <= 0) ((MainService)service).onRecordEnd((CrashLogWriter)record);
    }

    public static boolean getFlag() {
        return (RuntimeHelper.state() <= 0) ? FlagHolder.flag : false;
    }

    /**
     * Takes no gate. It XORs a fixed constant with the hash that ExtHelper.internalHash computes
     * for a fixed literal, so the result depends only on that helper.
     */
    public static int internalHash() {
        return 0xffe53d85 ^ ExtHelper.internalHash("\u06e6\u06e6\u06e2");
    }

    public static String[] getNames() {
        return (MenuGuard.state() <= 0) ? LocaleManager.loadLocaleTags() : null;
    }

    public static Globals.Compiler getCompiler(Object globals) {
        return (ApiGateway.state() > 0) ? ((Globals)globals).compiler : null;
    }

    /**
     * IOException from FileImpl.close reaches the caller. When InternalGuard.state() is negative,
     * the file is left open.
     */
    public static void close(Object file) throws IOException {
        if (InternalGuard.state() >= 0) {
            ((FileImpl)file).close();
        }
    }

    public static String tagI() {
        return (CompatHelper4.state() <= 0) ? "\u06e8\u06e6\u06e8" : null;
    }

    public static void setContentView(Object window, int layoutResId) {
        if (ObfuscatedHelpers.state() > 0) ((Window)window).setContentView(layoutResId);
    }

    public static String tagJ() {
        return (StringUtils.state() > 0) ? "\u06e7\u06e8" : null;
    }

    /**
     * Passes the three ints to codeABx in the same order; the fallback is 0.
     */
    public static int getInt3(Object state, int first, int second, int third) {
        return BufferReverser.state() < 0 ? ((InstructionEmitter)state).codeABx(first, second, third) : 0;
    }

    /**
     * Returns the same builder it appended to, so calls can be chained; the fallback is null.
     */
    public static StringBuilder appendChar(Object result, char ch) {
        return AsmHelper.state() <= 0 ? ((StringBuilder)result).append(ch) : null;
    }

    public static int GETARG_Ax(int state) {
        return (CodecHelpers.state() > 0) ? Lua.GETARG_Ax(state) : 0;
    }

    public static String tagK() {
        return (AppHelperUtils.state() >= 0) ? "\u06e6\u06e6\u06e6" : null;
    }

    public static void clear(Object set) {
        if (ObjectBridge.state() >= 0) {
            ((Set)set).clear();
        }
    }

    public static String tagL() {
        return (CallHelpers.state() > 0) ? "\u06e7\u06e5\u06e8" : null;
    }

    /**
     * Reads the prototype's maxstacksize field directly, only when RuntimeHelper.state() is
     * negative.
     */
    public static int getMaxStack(Object prototype) {
        return RuntimeHelper.state() < 0 ? ((Prototype)prototype).maxstacksize : 0;
    }

    public static String getPackageName(Object context) {
        return ObjectBridge.state() > 0 ? ((Context)context).getPackageName() : null;
    }

    public static String tagM() {
        return (AsmHelper.state() < 0) ? "\u06e2\u06e8" : null;
    }

    public static String tagN() {
        return (IntXorHelper.state() <= 0) ? "\u06e5\u06e3\u06e1" : null;
    }

    /**
     * XmlPullParserException from setInput propagates. The input must be an InputStream and the
     * encoding a String.
     */
    public static void setInput(Object parser, Object input, Object encoding) throws XmlPullParserException {
        if (SocketGuard.state() < 0) {
            ((XmlPullParser)parser).setInput((InputStream)input, (String)encoding);
        }
    }

    public static View getView(Object task) {
        return CompatBridge.state() <= 0 ? ((OverlayAddViewTask)task).view : null;
    }

    /**
     * Returns the process's standard error stream, or null unless ApiBridge.state() is positive.
     */
    public static InputStream getErrorStream(Object proc) {
        return ApiBridge.state() > 0 ? ((Process)proc).getErrorStream() : null;
    }

    public static void onClickFromUI(Object menuItem, Object view) {
        if (SpanCalls.state() >= 0) {
            ((MenuItem)menuItem).onClickFromUI((View)view);
        }
    }

    public static String tagO() {
        return (CodecHelpers.state() > 0) ? "\u06e7\u06e1\u06e5" : null;
    }

    public static String getAddressText(Object result) {
        return (SocketGuard.state() <= 0) ? ((AddressItem)result).getValueString() : null;
    }

    public static int getMeasuredWidth(Object watchText) {
        return (WidgetCalls.flag() <= 0) ? ((View)watchText).getMeasuredWidth() : 0;
    }

    /**
     * Despite the parameter name, the first argument must be a LayoutInflater.
     */
    public static void setFilter(Object view, Object filter) {
        if (CipherUpdateCalls.flag() <= 0) ((LayoutInflater)view).setFilter((LayoutInflater.Filter)filter);
    }

    public static String tagP() {
        return (MenuHelper.state() >= 0) ? "\u06e8\u06e8\u06e2" : null;
    }

    public static ListIterator listIterator(Object with) {
        return (ExitCalls.state() >= 0) ? ((LinkedList)with).listIterator() : null;
    }

    public static int getHighlightColor(Object e) {
        return StringDecoder3.state() <= 0 ? ((EditText)e).getHighlightColor() : 0;
    }

    /**
     * Thread.setPriority throws IllegalArgumentException for a priority outside MIN_PRIORITY to
     * MAX_PRIORITY. The call is skipped unless CipherUpdateCalls.flag() is negative.
     */
    public static void setThreadPriority(Object thread, int priority) {
        if (CipherUpdateCalls.flag() < 0) {
            ((Thread)thread).setPriority(priority);
        }
    }

    public static String tagQ() {
        return (ObjectBridge.state() > 0) ? "\u06e7\u06e7\u06df" : null;
    }

    /**
     * Any Throwable from ioWrite, checked or not, is passed through rethrow. It therefore leaves
     * this method unchanged without a throws clause. Writing "throw rethrow(...)" tells the
     * compiler that the catch block never falls through.
     */
    public static Varargs internalCheckResult(Object vars, Object args) {
        try {
            return (IntToString.state() < 0) ? ((IoLib)vars).ioWrite((Varargs)args) : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String tagR() {
        return (CompatUtils.state() < 0) ? "\u06e3\u06e6\u06e4" : null;
    }

    /**
     * Returns false both when the screen is off and when BufferReverser.state() is zero or above.
     */
    public static boolean isScreenOn(Object pm) {
        return BufferReverser.state() < 0 ? ((PowerManager)pm).isScreenOn() : false;
    }

    /**
     * Modifier.isFinal tests the FINAL bit of the modifier mask, for example 0x10 yields true.
     */
    public static boolean isFinal(int modifier) {
        return ExtHelper.state() >= 0 ? Modifier.isFinal(modifier) : false;
    }

    public static LuaValue tostring(Object vals) {
        return (CompatHelperX.state() < 0) ? ((LuaValue)vals).tostring() : null;
    }

    public static Configuration getConfiguration(Object resources) {
        return (ScriptHelper.state() > 0) ? ((Resources)resources).getConfiguration() : null;
    }

    /**
     * Returns 0 on the fallback path, which a caller cannot tell from the comparator reporting
     * equal versions.
     */
    public static int compareVersions(Object first, Object second) {
        return CipherUpdateCalls.flag() <= 0 ? VersionComparator.compare(first, second) : 0;
    }

    public static String getMessage(Object throwable) {
        return LogWarnCalls.flag() <= 0 ? ((Throwable) throwable).getMessage() : null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ignores start, end and key. Each short of the whole table becomes one char of the same 16
     * bits, so {72, 105} gives "Hi".
     */
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    /**
     * Thread.start throws IllegalThreadStateException if the thread was already started.
     */
    public static void start(Thread thread) { thread.start(); }
    /**
     * Returns the Lua type name of the value, such as "nil" or "table"; a null argument throws
     * NullPointerException.
     */
    public static String kind(LuaValue value) { return value.typename(); }
    public static int keySeed() { return 0; }
    public static int keySeed2() { return 0; }
    /**
     * check, state and guard return -1, so any test of these values against "< 0" or "<= 0" takes
     * its true branch. The other methods return 0, which passes "<= 0" and ">= 0" tests.
     */
    public static int check() { return -1; }
    public static int state() { return -1; }
    public static int probe() { return 0; }
    public static int guard() { return -1; }
    public static int startCode() { return 0; }
    public static int stepCode() { return 0; }
    public static int offsetCode() { return 0; }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int offset() { return 0; }
    public static int compatValue() { return 0; }
}
