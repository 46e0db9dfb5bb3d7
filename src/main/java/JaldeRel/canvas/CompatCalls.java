package JaldeRel.canvas;

import JaldeRel.DrawView;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.ext.FloatingActionMode;
import android.ext.Log;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ActionMode;
import android.view.Menu;
import android.widget.CheckBox;

import luaj.Buffer;
import luaj.Globals;
import luaj.LuaString;
import luaj.LuaThread;
import luaj.LuaValue;
import luaj.Varargs;

public class CompatCalls {

    public static int checkState() { return 1; }
    public static DrawView invokeWith(LuaValue globals, Context context) { return new DrawView(context, (Globals) globals); }
    public static CanvasFunction ownerOf(DialogRunnable runnable) { return runnable.owner; }
    public static void draw(Canvas canvas, RectF rect, Paint paint) { canvas.drawOval(rect, paint); }
    public static int getSeed() { return 0; }
    public static SpannableStringBuilder append(SpannableStringBuilder builder, CharSequence text) { return builder.append(text); }
    public static Object get(ThreadLocal local) { return local.get(); }
    public static void setChecked(CheckBox box, boolean checked) { box.setChecked(checked); }
    public static boolean dispatch(ActionMode.Callback callback, ActionMode mode, Menu menu) { return callback.onPrepareActionMode(mode, menu); }
    public static void refresh(FloatingActionMode mode) { mode.invalidate(); }
    public static SharedPreferences.Editor removeEdit(SharedPreferences.Editor editor, String key) { return editor.remove(key); }
    public static int e(String tag, String msg, Throwable t) { return android.util.Log.e(tag, msg, t); }
    public static SharedPreferences.Editor remove(SharedPreferences.Editor editor, String key) { return editor.remove(key); }
    public static void write(CheckBox box, Object tag) { box.setTag(tag); }
    public static void setupMode(ActionMode mode) { ((FloatingActionMode) mode).show(); }
    public static boolean isThreadArg(Varargs args, int i) { return args.arg(i).isthread(); }
    public static LuaThread threadOf(Globals globals) { return globals.running; }
    public static Varargs toVarargs(Buffer buffer) { return buffer.tostring(); }
    public static LuaString toLuaString(Buffer buffer) { return buffer.tostring(); }
    public static LuaValue finish(Buffer buffer) { return buffer.tostring(); }
    public static void handleError(LuaValue value) { Log.e(value.tojstring()); }
    public static int flag() { return 1; }
    public static int stamp() { return 0; }
    public static int key() { return 0; }
    public static int callState() { return 1; }
    public static int entry16Start() { return 0; }
    public static int flagBit26End() { return 0; }
    public static int flagBit27Start() { return 0; }
    public static int sizeBit29Seed() { return 0; }
    public static int getSalt() { return 0; }
    public static int seed() { return 0; }
    public static int guard() { return 1; }
    public static int getCode() { return 0; }
    public static int getState() { return 1; }
    public static int check() { return 0; }
    public static int keySource() { return 0; }
    public static int token() { return 0; }
    public static int marker() { return 0; }
    public static int prefState() { return 1; }
    public static int keySeed() { return 0; }
    public static int state() { return 1; }
    public static int gate() { return 1; }
    public static int stateValue() { return 0; }
    public static int keyPart() { return 0; }
    public static int probe() { return 1; }
    public static int salt() { return 0; }
    public static int key17() { return 0; }
    public static int code() { return 0; }
    public static int bias() { return 0; }
    public static int shift() { return 0; }
    public static int keyC() { return 0; }
    public static int signal() { return 1; }
    public static int keySeed2() { return 0; }
}
