package JaldeRel.socket;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.ext.AddressItemSet;
import android.ext.History;
import android.ext.Main;
import android.ext.SharedPreferencesEditorWrapper;
import android.ext.StateSnapshot;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;

import app.crypto.LuaBitmap;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Varargs;

public class ApiCallHelper {

    public static int seed() { return 0; }
    public static Bitmap.Config getDefaultConfig() { return Bitmap.Config.RGB_565; }
    public static LuaValue wrap(Bitmap bitmap) { return LuaBitmap.valueOf(bitmap); }
    public static String textData() { return ""; }
    public static void drawPoints(Canvas canvas, float[] points, Paint paint) { canvas.drawPoints(points, paint); }
    public static int missingAltLabelEnd() { return 0; }
    public static int typeOf(StateSnapshot snapshot) { return snapshot.flags; }
    public static void start(Context context, Intent intent) { context.startActivity(intent); }
    public static int salt() { return 0; }
    public static void log(Object text, int type) { History.record((String) text, type); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void prepare() { Looper.prepare(); }
    public static SharedPreferencesEditorWrapper create(SharedPreferencesEditorWrapper editor, String key, String value, String defValue) { return editor.putString(key, value, defValue); }
    public static void quit() { Main.exit(); }
    public static String decodeKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static SharedPreferencesEditorWrapper putValue(SharedPreferencesEditorWrapper editor, String key, String value, String defValue) { return editor.putString(key, value, defValue); }
    public static int decodeShorts(short[] table, int start, int end, int key) { return 0; }
    public static File fallbackDir() { return Environment.getExternalStorageDirectory(); }
    public static int probe() { return -1; }
    public static List toList(AddressItemSet set) { return set.toList(); }
    public static int getMode() { return -1; }
    public static int getTypes(StateSnapshot snapshot) { return snapshot.flags; }
    public static void addHistory(String text, int type) { History.record(text, type); }
    public static int getOverlayType() { return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; }
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback modeCallback) { return callback.onWindowStartingActionMode(modeCallback); }
    public static String getString(Resources resources, int id) { return resources.getString(id); }
    public static CharSequence getText(Resources resources, int id) { return resources.getText(id); }
    public static void lock(Lock lock) { lock.lock(); }
    public static StringBuffer appendChar(StringBuffer sb, char c) { return sb.append(c); }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static LuaString argLuaString(Varargs args, int i) { return args.checkstring(i); }
    public static LuaString checkArg(Varargs args, int i) { return args.checkstring(i); }
    public static Bitmap.Config rgb565() { return Bitmap.Config.RGB_565; }
    public static String lookup(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static LuaString checkString(Varargs args, int i) { return args.checkstring(i); }
    public static LuaString checkLuaString(Varargs args, int i) { return args.checkstring(i); }
    public static LuaString argString(Varargs args, int i) { return args.checkstring(i); }
    public static int state() { return -1; }
    public static int checkCall() { return -1; }
    public static int check() { return -1; }
    public static int token() { return 0; }
    public static int key() { return 0; }
    public static int level() { return -1; }
    public static int gate() { return -1; }
    public static int flagBit28Seed() { return 0; }
    public static int mark() { return -1; }
    public static int keySource() { return 0; }
    public static int getSeed() { return 0; }
    public static int threadCount() { return -1; }
    public static int mask() { return 0; }
    public static int guard() { return -1; }
    public static int keyToken() { return 0; }
    public static int keyPart() { return 0; }
    public static int key14() { return 0; }
    public static int key13() { return 0; }
    public static int readD() { return 0; }
    public static int probeFlag() { return -1; }
    public static int callSeed() { return 0; }
    public static int callKey() { return 0; }
    public static int pivot() { return 0; }
    public static int mix() { return 0; }
    public static int guardApiCall() { return -1; }
}
