package app.crypto;

import JaldeRel.canvas.CanvasFunction;
import JaldeRel.canvas.OwnerRunnable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.MainService;
import android.ext.MaskButtonListener;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import luaj.Buffer;
import luaj.LuaString;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;

public class ScriptHelper {

    public static Buffer append(Buffer buffer, LuaString s) { return buffer.append(s); }
    public static Buffer appendString(Buffer buffer, LuaString s) { return buffer.append(s); }
    public static boolean applyRect(Canvas canvas, RectF rect) { return canvas.clipRect(rect); }
    public static LuaValue argAt(Varargs args, int i) { return args.arg(i); }
    public static AlertDialog.Builder build(AlertDialog.Builder builder, ListAdapter adapter, DialogInterface.OnClickListener listener) { return builder.setAdapter(adapter, listener); }
    public static boolean call(byte baseAddr, String valueText, long maxOffset, int baseFlags, int regionFlags, long step, long maxOffsetStep, boolean keepOffset) { return MaskButtonListener.doSearch(baseAddr, valueText, maxOffset, baseFlags, regionFlags, step, maxOffsetStep, keepOffset); }
    public static int check() { return 1; }
    public static Thread currentThread() { return Thread.currentThread(); }
    public static byte[] digest(MessageDigest digest) { return digest.digest(); }
    public static int entry4Seed() { return 0; }
    public static byte[] finish(MessageDigest digest) { return digest.digest(); }
    public static int gate() { return 1; }
    public static Thread getCurrent() { return Thread.currentThread(); }
    public static Drawable getIcon(AppEntry2 entry) { return entry.icon; }
    public static int guardValue() { return 1; }
    public static InputStream input(Socket socket) throws IOException { return socket.getInputStream(); }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySource() { return 0; }
    public static int level() { return 1; }
    public static int mask() { return 0; }
    public static ByteOrder nativeOrder() { return ByteOrder.nativeOrder(); }
    public static LuaTable optTable(Varargs args, int i, LuaTable def) { return args.opttable(i, def); }
    public static String pick8(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void prepare() { AddressItem.initEntries(); }
    public static int probe() { return 1; }
    public static int probeCount() { return 1; }
    public static void process(MainService service) { service.updateStatusBar(); }
    public static int salt() { return 0; }
    public static int scriptGuard() { return 1; }
    public static int scriptState() { return 1; }
    public static int scriptTag() { return 0; }
    public static String scriptValue() { return ""; }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setAdapter(AlertDialog.Builder builder, ListAdapter adapter, DialogInterface.OnClickListener listener) { return builder.setAdapter(adapter, listener); }
    public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
    public static String shortsToStr(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stamp() { return 0; }
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) { activity.startActivityForResult(intent, requestCode); }
    public static int state() { return 1; }
    public static int token() { return 0; }
    public static CanvasFunction unwrap(OwnerRunnable runnable) { return runnable.owner; }
}
