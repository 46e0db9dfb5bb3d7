package JaldeRel.socket;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import android.content.DialogInterface;
import android.ext.AppEntry2;
import android.ext.InOut;
import android.ext.ThreadManager;
import android.ext.Tools;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;

import app.crypto.LuaBitmap;

import luaj.LuaString;
import luaj.LuaValue;

public class AppHelpers {

    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int mode() { return -1; }
    public static int state() { return -1; }
    public static Bitmap toBitmap(LuaValue value) { return LuaBitmap.toBitmap(value); }
    public static void draw(Canvas canvas, float x, float y, float radius, Paint paint) { canvas.drawCircle(x, y, radius, paint); }
    public static String convert(LuaValue value) { return value.tojstring(); }
    public static int guard() { return -1; }
    public static String keyRange(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static OutputStream outputStream(Socket socket) throws IOException { return socket.getOutputStream(); }
    public static String getString(int id) { return Tools.getString(id); }
    public static int parseTypeEnd() { return 0; }
    public static String getSourceDir(AppEntry2 entry) { return entry.sourceDir; }
    public static int level() { return -1; }
    public static int seed() { return 0; }
    public static int salt() { return 0; }
    public static void launch(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static int visibilityOf(Button button) { return button.getVisibility(); }
    public static void finish() { Looper.loop(); }
    public static int getWindowType() { return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; }
    public static int max(int a, int b) { return Math.max(a, b); }
    public static void setBlocking(InOut out, boolean blocking) { out.setBlocking(blocking); }
    public static void post(Runnable task) { ThreadManager.execute(task); }
    public static boolean isRunning() { return Thread.currentThread().isInterrupted(); }
    public static int e(String tag, String msg) { return android.util.Log.e(tag, msg); }
    public static void removeAllViews(Tools.ViewWrapper wrapper) { wrapper.removeAllViews(); }
    public static int read(BufferedInputStream in, byte[] buffer) throws IOException { return in.read(buffer); }
    public static void close(BufferedInputStream in) throws IOException { in.close(); }
    public static String decode(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static byte[] bytes(LuaString text) { return text.m_bytes; }
    public static int length(LuaString text) { return text.m_length; }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int keyH() { return 0; }
    public static int getKey() { return 0; }
    public static int check() { return -1; }
    public static int gateValue() { return -1; }
    public static int key2() { return 0; }
    public static int key() { return 0; }
    public static int getSeed() { return 0; }
    public static int offset() { return 0; }
    public static int mask() { return 0; }
    public static int keySource() { return 0; }
    public static int token() { return 0; }
    public static int marker() { return 0; }
    public static int versionCheck() { return -1; }
    public static int gate() { return -1; }
    public static int lengthToken() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int key23() { return 0; }
    public static int guard17() { return -1; }
    public static int appSeed() { return 0; }
    public static int guardApp() { return -1; }
    public static int appKey() { return 0; }
    public static int probe() { return -1; }
}
