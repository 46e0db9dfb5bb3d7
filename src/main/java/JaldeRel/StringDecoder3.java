package JaldeRel;

import L.Mx.CompatHelper;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketGate;

import android.app.PendingIntent;
import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.ext.AddressItem;
import android.ext.AlignedZipOutputStream;
import android.ext.ConfigListAdapter;
import android.ext.HotPoint;
import android.ext.InternalKeyboard;
import android.ext.ListSpeed;
import android.ext.MainDialog;
import android.ext.ParserNumbers;
import android.ext.RegionList;
import android.ext.Tools;
import android.ext.TimedFlag;
import android.ext.ThumbDisassembler;
import android.ext.Launcher;
import android.ext.IntValueHolder;
import android.ext.DeviceDiagnostics;
import android.ext.AddressEditor2;
import android.ext.LogWriter;
import android.ext.SharedPreferencesEditorWrapper;
import android.ext.CodecHelpers;
import android.ext.AddressGate;
import android.ext.GuardedCalls;
import android.ext.CastHelper;
import android.ext.ExtHelper;
import android.ext.CompatBridge;
import android.ext.BindCheck;
import android.fix.WrapLayout;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.internal.AppUtils;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.LengthGate;
import android.lang.HandlerTools;
import android.lang.CharSeqGate;
import android.menu.SubMenuWrapper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.os.Message;
import android.os.Parcel;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.zip.ZipEntry;

import lasm.CharReader;
import lasm.StringAppender;
import lasm.ArgPacker;

import luaj.AESUtil;
import luaj.LuaError;
import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.PostDelayedCalls;
import luaj.compiler.CipherUpdateCalls;
import luaj.compiler.SpanCalls;
import luaj.compiler.DrawViewCalls;
import luaj.lib.LibFunction;
import luaj.lib.FileImpl;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatUtils;
import app.crypto.ArrayHelper;
import app.crypto.IntMapper;
import app.crypto.StringUtils;
import app.crypto.ScriptHelper;
import app.crypto.CompatUtils2;
import app.crypto.RuntimeHelper;
import app.crypto.GateCheck;

import org.json.JSONArray;
import android.graphics.Paint;
import app.crypto.ArrayUtils;
import luaj.lib.LibFunction;

// Static bridges: each casts its arguments and forwards the call when its guard value allows it
public class StringDecoder3 {

    public static boolean flag;

    // XOR-based string decoder using short array
    public static String decodeShorts(short[] data, int offset, int k, int g) {
        char[] chars = new char[k];
        for (int i = 0; i < k; i++) {
            chars[i] = (char) ((int) data[offset + i] ^ g);
        }
        
        return new String(chars);
    }

    public static int seed() {
        return 0xffe55880 ^ ExtHelper.keyCode("\u06df\u06e0\u06e8");
    }

    public static boolean isBooleanValue(Object value) {
        return CompatBridge.check() <= 0 ? ((LuaValue) value).isboolean() : false;
    }

    public static int arrayLength(Object value) {
        return CompatHelpers.check() > 0 ? ((JSONArray) value).length() : 0;
    }

    public static void applyInt(Object drawView, int delay) {
        if (SocketUtils.check() > 0) {
            DrawView view = (DrawView) drawView;
            view.start(delay);
        }
    }

    public static int min(int a, int b) {
        return ScrollViewCalls.flag() <= 0 ? Math.min(a, b) : 0;
    }

    public static SharedPreferencesEditorWrapper putBooleanOrNull(Object editor, Object key, boolean value, boolean apply) {
        if (ApiCallHelper.check() < 0) {
            SharedPreferencesEditorWrapper wrapper = (SharedPreferencesEditorWrapper) editor;
            return wrapper.putBoolean((String) key, value, apply);
        }
        return null;
    }
    
    public static String getAction(Object intent) {
        return CipherUpdateCalls.flag() <= 0 ? ((Intent) intent).getAction() : null;
    }
    
    public static void flushTo(Object gz, int value) throws IOException {
        if (BindCheck.check() >= 0) {
            ((DataOutputStream) gz).writeInt(value);
        }
    }
    
    public static StringBuilder appendInts(Object original, long data, int value, Object data7) {
        if (CompatHelper.check() > 0) {
            int[] ints = (int[]) original;
            StringBuilder builder = (StringBuilder) data7;
            return ThumbDisassembler.disassemble(ints, data, value, builder);
        }
        return null;
    }
    
    public static int messageWhat(Object msg) {
        return CompatHelper.check() >= 0 ? ((Message) msg).what : 0;
    }
    
    public static String optionalLabel() {
        return GuardedCalls.check() < 0 ? "\u06e3\u06e3\u06e5" : null;
    }
    
    public static int logError(Object tag, Object msg) {
        return WidgetCalls.flag() <= 0 ? LogWriter.error((String) tag, (Throwable) msg) : 0;
    }

    public static Drawable tintDrawable(Object sourcePoint, int targetPoint) {
        return CastHelper.check() < 0 ? Tools.tint((Drawable) sourcePoint, targetPoint) : null;
    }

    public static int mapInt(int i) {
        return ArrayHelper.check() >= 0 ? IntMapper.map(i) : 0;
    }

    public static String zipEntryName(Object ze) {
        return WidgetCalls.flag() < 0 ? AlignedZipOutputStream.entryName((ZipEntry) ze) : null;
    }
    
    public static void writeParcelInt(Object dest, int hv) {
        if (ScriptHelper.check() > 0) {
            ((Parcel) dest).writeInt(hv);
        }
    }
    
    public static SubMenu callSetHeaderTitle(Object saveSetting, Object text) {
        return ArrayHelper.check() > 0 ? ((SubMenuWrapper) saveSetting).setHeaderTitle((CharSequence) text) : null;
    }
    
    public static PackageInfo packageInfo(Object pm, Object packageName, int flags) throws PackageManager.NameNotFoundException {
        if (AppHelpers.check() < 0) {
            PackageManager manager = (PackageManager) pm;
            return manager.getPackageInfo((String) packageName, flags);
        }
        return null;
    }
    
    public static int threadStatus(Object coroThread) {
        return MenuHelper.check() < 0 ? ((LuaThread.State) coroThread).status : 0;
    }
    
    public static byte[] encryptBytes(Object input, Object keyText, Object ivString) {
        if (ToastLogCalls.state() >= 0) {
            byte[] byteArray = (byte[]) input;
            String key = (String) keyText;
            String iv = (String) ivString;
            return AESUtil.encryptByte2Byte(byteArray, key, iv);
        }
        return null;
    }
    
    public static char readChar(Object cr) throws IOException {
        if (ObjectBridge.check() > 0) {
            CharReader reader = (CharReader) cr;
            return reader.nextChar();
        }
        return '\0';
    }
    
    public static int readBytes(Object luaFile, Object data, int o, int len) throws IOException {
        return CompatUtils2.check() >= 0 ? ((FileImpl) luaFile).read((byte[]) data, o, len) : 0;
    }
    
    public static boolean menuItemSelected(Object layers, int length, Object pagerValue) {
        return PostDelayedCalls.flag() <= 0
                ? ((Window.Callback) layers).onMenuItemSelected(length, (MenuItem) pagerValue) : false;
    }
    
    public static void updateHotIcon(Object hotPoint, Object icon) {
        if (SocketUtils.check() >= 0) {
            ((HotPoint) hotPoint).updateIcon((Drawable) icon);
        }
    }
    
    public static PendingIntent activityIntent(Object context, int requestCode, Object data, int flags) {
        if (AppHelperUtils.check() > 0) {
            Context ctx = (Context) context;
            Intent intent = (Intent) data;
            return PendingIntent.getActivity(ctx, requestCode, intent, flags);
        }
        return null;
    }
    
    public static void presizeValue(Object array, int i) {
        if (MenuHelper.check() <= 0) {
            ((LuaValue) array).presize(i);
        }
    }
    
    public static String sampleLabel() {
        return CompatHelpers.check() > 0 ? "\u06e2\u06e0\u06e5" : null;
    }
    
    public static String deviceInfo() {
        return StringUtils.check() <= 0 ? Tools.info() : null;
    }
    
    public static Object getViewTag(Object iv) {
        if (MenuCompatUtils.check() <= 0) {
            ImageView imageView = (ImageView) iv;
            return imageView.getTag();
        }
        return null;
    }
    
    public static String tagLabel() {
        return CompatUtils2.check() >= 0 ? "\u06e8\u06e5\u06e6" : null;
    }
    
    public static long fileSize(Object fc) throws IOException {
        return GuardedCalls.check() <= 0 ? ((FileChannel) fc).size() : 0L;
    }
    
    public static void refreshSpeed(Object listSpeed) {
        if (AppUtils.check() > 0) {
            ((ListSpeed) listSpeed).reset();
        }
    }

    public static int tapTimeout() {
        return CastHelper.check() < 0 ? ViewConfiguration.getTapTimeout() : 0;
    }
    
    public static void runAction(Object runnableObj) {
        if (ObjectWrappers.check() < 0) {
            ((Runnable) runnableObj).run();
        }
    }

    public static Field[] getFieldsOf(Object cls) {
        if (SocketGate.check() <= 0) {
            Class<?> c = (Class<?>) cls;
            return c.getFields();
        }
        return null;
    }
    
    public static String otherLabel() {
        return StringUtils.check() <= 0 ? "\u06e6\u06e3\u06e7" : null;
    }
    
    public static void setViewVisibility(Object view, int string) {
        if (CastHelper.check() <= 0) {
            ((WrapLayout) view).setVisibility(string);
        }
    }

    // Hex-decodes the input against a generated alphabet, then XORs the bytes with a generated key
    public static String decodeSecret(String hexEncoded) {
        int i = 0;
        String salt = ExitCalls.empty();
        String pepper = ExitCalls.empty();

        for (int j = 0; j < 15; j++) {
            salt = CompatUtils.asString(StringAppender.append(StringAppender.append(new StringBuffer(), salt),
                    IntToString.toText(j)));
            pepper = CompatUtils.asString(IntAppender.append(StringAppender.append(new StringBuffer(), pepper),
                    (int) (IntXorHelper.random() * 10) ^ j));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(LengthGate.length(hexEncoded) / 2);
        for (int j = 0; j < LengthGate.length(hexEncoded); j += 2) {
            ApiBridge.write(baos,
                    CompatUtils.indexOf(salt, charAt(hexEncoded, j)) << 4 | CompatUtils.indexOf(salt, charAt(hexEncoded, j + 1)));
        }

        byte[] raw = ByteArrayDecoder.toBytes(baos);

        String space = LogWarnCalls.empty();
        while (LengthGate.length(space) > 0) {
            space = ExitCalls.empty();
            if (LengthGate.length(space) == 0) {
                space = LogWarnCalls.empty();
            }
        }

        int spaceLength = LengthGate.length(space);
        int pepperLength = LengthGate.length(pepper);
        for (int k = 0; k < spaceLength; k++) {
            raw[k] ^= charAt(pepper, k % pepperLength);
        }

        for (; i < raw.length; i = LengthGate.length(ExitCalls.empty()) + 1) {
        }

        return new String(raw);
    }

    public static void writeBytes(Object stream, Object bytes, int offset, int length) {
        if (AddressGate.check() <= 0) {
            ((ByteArrayOutputStream) stream).write((byte[]) bytes, offset, length);
        }
    }

    public static LuaValue invokeFour(Object function, Object first, Object second, Object third, Object fourth) {
        return ExitCalls.state() >= 0
                ? ((LibFunction) function).call((LuaValue) first, (LuaValue) second, (LuaValue) third, (LuaValue) fourth)
                : null;
    }

    public static void close(Object stream) throws IOException {
        if (StreamGate.check() <= 0) {
            ((BufferedOutputStream) stream).close();
        }
    }

    public static char charAt(Object text, int index) {
        return RuntimeHelper.check() < 0 ? ((String) text).charAt(index) : '\0';
    }

    public static void setDialogContent(Object dialog, Object view) {
        if (CompatBridge.check() < 0) {
            ((MainDialog) dialog).setContentView((View) view);
        }
    }

    public static int sizeOfValue(long address, boolean enabled, Object map) {
        return ExtHelper.check() > 0 ? AddressItem.sizeOfValue(address, enabled, (SparseIntArray) map) : 0;
    }

    public static String diagnosticsText() {
        return ArrayHelper.check() >= 0 ? DeviceDiagnostics.summary() : null;
    }

    public static Lock writeLockOf(Object rwLock) {
        return ExtHelper.check() >= 0 ? ((ReadWriteLock) rwLock).writeLock() : null;
    }

    public static boolean searchRequested(Object callback) {
        return GateCheck.check() <= 0 ? ((Window.Callback) callback).onSearchRequested() : false;
    }

    public static void setRegionMaps(Object ids, Object labels, Object values) {
        if (CipherUpdateCalls.flag() < 0) {
            RegionList.setMaps((int[]) ids, (CharSequence[]) labels, (int[]) values);
        }
    }

    public static String labelC() {
        return GuardedCalls.check() <= 0 ? "\u06e5\u06df\u06e3" : null;
    }
    
    public static String labelD() {
        return ArgPacker.check() >= 0 ? "\u06df\u06e1\u06e3" : null;
    }

    public static void measureKeyboard(Object keyboard, int widthSpec, int heightSpec) {
        if (ExtHelper.check() > 0) {
            ((InternalKeyboard) keyboard).measure(widthSpec, heightSpec);
        }
    }
    
    public static String labelE() {
        return CharSeqGate.check() > 0 ? "\u06e1\u06e2\u06e0" : null;
    }
    
    public static String errorMessage(Object luaError) {
        if (ExitCalls.state() >= 0) {
            LuaError error = (LuaError) luaError;
            return error.getMessage();
        }
        return null;
    }
    
    public static void drawBackground(Object canvas, int value) {
        if (DrawViewCalls.state() >= 0) {
            Canvas cnvs = (Canvas) canvas;
            cnvs.drawColor(value);
        }
    }

    public static AddressItem editorItem(Object editor) {
        return CodecHelpers.check() >= 0 ? ((AddressEditor2) editor).getItem() : null;
    }

    public static boolean timedFlagActive(Object timedFlag) {
        return BindCheck.check() >= 0 ? ((TimedFlag) timedFlag).flag : false;
    }

    public static int holderValue(Object holder) {
        return ApiGateway.check() >= 0 ? ((IntValueHolder) holder).getValue() : 0;
    }

    public static String labelF() {
        return IntAppender.check() < 0 ? "\u06e7\u06e2\u06e5" : null;
    }
    
    public static double parseNumber(Object stream) {
        return HandlerTools.check() < 0 ? Double.parseDouble((String) stream) : 0.0;
    }

    public static String labelG() {
        return PostDelayedCalls.flag() < 0 ? "\u06e1\u06e6\u06e0" : null;
    }
    
    public static String labelH() {
        return SocketGate.check() <= 0 ? "\u06e2\u06e0\u06e1" : null;
    }
    
    public static void initRuntime() {
        if (SpanCalls.state() >= 0) {
            Launcher.initRuntime();
        }
    }

    public static String labelI() {
        return CanvasTableC.check() >= 0 ? "\u06df\u06df\u06e6" : null;
    }
    
    public static String decodeShortString(Object dataObj, int offset, int length, int key) {
        if (ExitCalls.state() > 0) {
            short[] data = (short[]) dataObj;
            return XorHexDecoder.decode(data, offset, length, key);
        }
        return null;
    }
    
    public static void setKeyboardFlags(Object v, int flags) {
        if (AppHelpers.check() < 0) {
            InternalKeyboard.setFlagsFor((View) v, flags);
        }
    }
    
    public static void notifyContent(Object target) {
        if (ToastLogCalls.state() >= 0) {
            Window.Callback callback = (Window.Callback) target;
            callback.onContentChanged();
        }
    }
    
    public static double floorOf(double x) {
        return AppHelperUtils.check() > 0 ? Math.floor(x) : 0.0;
    }

    public static String labelJ() {
        return ExtHelper.check() > 0 ? "\u06e8\u06e5\u06df" : null;
    }
    
    public static String labelK() {
        return SocketGate.check() <= 0 ? "\u06e5\u06e4\u06e7" : null;
    }
    
    public static String longText(long lv) {
        return MenuHelper.check() <= 0 ? String.valueOf(lv) : null;
    }
    
    public static int[] lineInfo(Object prototype) {
        if (IntAppender.check() <= 0) {
            Prototype proto = (Prototype) prototype;
            return proto.lineinfo;
        }
        return null;
    }
    
    public static long parseLong(Object value) {
        return StringUtils.check() <= 0 ? ParserNumbers.parse((String) value) : 0L;
    }

    public static String labelL() {
        return GuardedCalls.check() <= 0 ? "\u06e1\u06e1\u06e4" : null;
    }
    
    public static String devsName() {
        return IntToString.check() <= 0 ? ConfigListAdapter.DEVS : null;
    }
    
    public static int rgbColor(int x, int y, int z) {
        return ArrayHelper.check() > 0 ? Color.rgb(x, y, z) : 0;
    }

    public static int capacityFor(int need) { return ArrayUtils.idealIntSize(need); }
    public static int check() { return -1; }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void draw(Canvas c, float startX, float startY, float stopX, float stopY, Paint p) { c.drawLine(startX, startY, stopX, stopY, p); }
    public static int gate() { return -1; }
    public static String getSuffix() { return ""; }
    public static int growSize(int size) { return ArrayHelper.growSize(size); }
    public static int guard() { return -1; }
    public static int key() { return 0; }
    public static int keyBase() { return 0; }
    public static int keyOf() { return 0; }
    public static int keySource() { return 0; }
    public static int mode() { return 0; }
    public static int probe() { return 0; }
    public static int salt() { return 0; }
    public static int sizeBit29Start() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return -1; }
    public static int stepCode() { return 0; }
    public static int stringDecoderState() { return -1; }
    public static String text(StringBuilder b) { return b.toString(); }
    public static String wrap(StringBuilder b) { return b.toString(); }
}
