package android.lang;

import JaldeRel.canvas.CanvasFunction;
import JaldeRel.canvas.OwnerClickListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.ext.AppEntry2;
import android.ext.Config;
import android.ext.Log;
import android.ext.ProcessList;
import android.ext.Tools;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.InputEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import luaj.LuaString;

public class ByteArrayDecoder {

    public static StringBuilder append(StringBuilder sb, Object value) { return sb.append(value); }
    public static StringBuilder appendDouble(StringBuilder sb, Double value) { return sb.append(value); }
    public static StringBuilder appendObject(StringBuilder sb, Object value) { return sb.append(value); }
    public static StringBuilder appendText(StringBuilder sb, String text) { return sb.append(text); }
    public static StringBuilder appendThrowable(StringBuilder sb, Object e) { return sb.append(e); }
    public static StringBuilder appendValue(StringBuilder sb, Object value) { return sb.append(value); }
    public static StringBuilder appendView(StringBuilder sb, View view) { return sb.append(view); }
    public static StringBuilder buildPath(StringBuilder sb, File file) { return sb.append(file); }
    public static byte[] bytes(ByteArrayOutputStream out) { return out.toByteArray(); }
    public static int check() { return 1; }
    public static void checkOrThrow(String message, RuntimeException e) { Log.w(message, e); }
    public static String decode(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(byte[] data, Object key, short extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBytes(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeBytesToString(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeName(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeString(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeText(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static int decoderKey() { return 1; }
    public static int decoderSeed() { return 0; }
    public static int decoderState() { return 1; }
    public static String decrypt(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static boolean dispatchMenuItem(ActionMode.Callback callback, ActionMode mode, MenuItem item) { return callback.onActionItemClicked(mode, item); }
    public static Drawable drawableOf(Resources res, int id) { return res.getDrawable(id); }
    public static Config.Option find(int id) { return Config.get(id); }
    public static int firstOffset() { return 0; }
    public static int flagBit26Seed() { return 0; }
    public static StringBuilder format(StringBuilder sb, Exception e) { return sb.append(e); }
    public static LuaString fromBytes(byte[] bytes) { return LuaString.valueOf(bytes); }
    public static int gate() { return 1; }
    public static Config.Option get(int id) { return Config.get(id); }
    public static int getKey() { return 0; }
    public static int getMarkCount(AppEntry2 entry) { return ProcessList.markCount(entry.packageName); }
    public static Config.Option getOption(int id) { return Config.get(id); }
    public static int getSeed() { return 0; }
    public static int getState() { return 1; }
    public static Object getTag(View view) { return view.getTag(); }
    public static String getText(int id) { return Config.get(id).toString(); }
    public static int guard() { return 1; }
    public static int guardValue() { return 1; }
    public static void hideInput(WeakReference ref) { Tools.hideInputMethod(ref); }
    public static StringBuilder join(StringBuilder sb, Object value) { return sb.append(value); }
    public static int key() { return 1; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int logError(String message, Throwable e) { return Log.e(message, e); }
    public static int marker() { return 0; }
    public static void onWindowAttributesChanged(Window.Callback callback, WindowManager.LayoutParams attrs) { callback.onWindowAttributesChanged(attrs); }
    public static Config.Option option(int id) { return Config.get(id); }
    public static int probe() { return 1; }
    public static void raise(String message, Throwable cause) { throw new RuntimeException(message, cause); }
    public static int report(String message, Exception e) { return Log.report(message, e); }
    public static int salt() { return 0; }
    public static int secondOffset() { return 0; }
    public static int seed() { return 0; }
    public static int seedE() { return 0; }
    public static String select(byte[] data, Object key, int extra) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void setOnDismissListener(AlertDialog dialog, DialogInterface.OnDismissListener listener) { dialog.setOnDismissListener(listener); }
    public static void setShowListener(AlertDialog dialog, DialogInterface.OnShowListener listener) { dialog.setOnShowListener(listener); }
    public static void show(AlertDialog.Builder builder) { builder.show(); }
    public static void showDialog(AlertDialog.Builder builder) { builder.show(); }
    public static int state() { return 1; }
    public static byte[] toByteArray(ByteArrayOutputStream out) { return out.toByteArray(); }
    public static byte[] toBytes(ByteArrayOutputStream out) { return out.toByteArray(); }
    public static LuaString toLuaValue(byte[] bytes) { return LuaString.valueOf(bytes); }
    public static int token() { return 0; }
    public static CanvasFunction unwrap(OwnerClickListener listener) { return listener.owner; }
    public static StringBuilder withEvent(StringBuilder sb, InputEvent event) { return sb.append(event); }
}
