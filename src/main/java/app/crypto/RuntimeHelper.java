package app.crypto;

import JaldeRel.DrawView;
import android.ext.AppEntry2;
import android.ext.EditText;
import android.ext.ErrorReportUrlSpan;
import android.ext.Tools;
import luaj.compiler.InstructionEmitter;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import luaj.LuaValue;
import luaj.Varargs;

public class RuntimeHelper {

    public static int capacityOf(int length) { return Math.max(length, 16); }
    public static int check() { return -1; }
    public static boolean click(Button button) { return button.performClick(); }
    public static void close(OutputStream out) throws IOException { out.close(); }
    public static void closeQuietly(OutputStream out) throws IOException { out.close(); }
    public static int code() { return 0; }
    public static String copyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String cut(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String describe(Exception e) { return e.toString(); }
    public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }
    public static boolean equalsText(String a, String b) { return a.equals(b); }
    public static String errorText(Exception e) { return e.toString(); }
    public static String extract(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String fetch(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int gate() { return -1; }
    public static int guard() { return -1; }
    public static void invalidate(ActionMode mode) { mode.invalidate(); }
    public static boolean isEqual(String a, String b) { return a.equals(b); }
    public static int keyOf() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int keySource() { return 0; }
    public static int level() { return -1; }
    public static String lookup(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int mark() { return 1; }
    public static int marker() { return 0; }
    public static boolean matches(String a, String b) { return a.equals(b); }
    public static String normalize(String s) { return s.trim(); }
    public static boolean optBoolean(Varargs args, int i, boolean def) { return args.optboolean(i, def); }
    public static double parseDouble(String s) { return Double.parseDouble(s); }
    public static int positionOf(ListView list, View view) { return list.getPositionForView(view); }
    public static double pow(double base, int exponent) { return Math.pow(base, exponent); }
    public static int probe() { return -1; }
    public static int read(InputStream in, byte[] b) throws IOException { return in.read(b); }
    public static void readFully(InputStream in, byte[] b) throws IOException { new DataInputStream(in).readFully(b); }
    public static int readInto(InputStream in, byte[] b) throws IOException { return in.read(b); }
    public static Editable replace(Editable text, int start, int end, String replacement) { return text.replace(start, end, replacement); }
    public static File resolve(File path) { return path.getAbsoluteFile(); }
    public static File rootDir() { return Environment.getExternalStorageDirectory(); }
    public static int runtimeKey() { return 0; }
    public static int runtimeState() { return 1; }
    public static int salt() { return 0; }
    public static boolean sameName(Object a, Object b) { return Objects.equals(a, b); }
    public static boolean sameText(String a, String b) { return a.equals(b); }
    public static int seed() { return 0; }
    public static void setColor(Paint paint, int color) { paint.setColor(color); }
    public static Intent setComponent(Intent intent, ComponentName component) { return intent.setComponent(component); }
    public static String shortsToStr(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void sleep(long ms) { SystemClock.sleep(ms); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean startsWith(String s, String prefix) { return s.startsWith(prefix); }
    public static int state() { return -1; }
    public static double toDouble(String s) { return Double.parseDouble(s); }
    public static long toLong(LuaValue v) { return v.checklong(); }
    public static String trim(String s) { return s.trim(); }
    public static int typeOf(LuaValue v) { return v.type(); }
    public static int w(String tag, String text) { return Log.w(tag, text); }
    public static int warn(String tag, String text) { return Log.w(tag, text); }
    public static Varargs coerce(DrawView view) { return LuaDrawView.valueOf(view); }
    public static int emitABC(InstructionEmitter scope, int op, int a, int b, int c) { return scope.codeABC(op, a, b, c); }
    public static int getColor() { return AppEntry2.COLOR_LIGHT_CYAN; }
    public static LuaValue metatable() { return LuaBitmap.instance; }
    public static void refresh(EditText view) { Tools.refresh(view); }
    public static String urlOf(ErrorReportUrlSpan span) { return span.getURL(); }
}
