package JaldeRel.canvas;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.Locale;

import android.ext.LabeledEntry2;
import android.ext.LocaleManager;
import android.ext.Log;
import android.ext.Tools;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ListView;

import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectWrappers {

    public static void report(String text) { Log.e(text); }
    public static int getLength(StringBuilder sb) { return sb.length(); }
    public static void draw(Canvas canvas, float left, float top, float right, float bottom, Paint paint) { canvas.drawOval(left, top, right, bottom, paint); }
    public static int state() { return -1; }
    public static String format(String format, Object[] args) { return String.format(format, args); }
    public static int getUid(LabeledEntry2 app) { return app.uid; }
    public static void toast(String text) { Tools.showToast(text); }
    public static void finish(Object lock) { lock.notifyAll(); }
    public static void log(String text) { Log.w(text); }
    public static ByteBuffer putInt(ByteBuffer buffer, int value) { return buffer.putInt(value); }
    public static Locale parseLocale(String tag) { return tag.isEmpty() ? LocaleManager.getOrLoadLocale() : Locale.forLanguageTag(tag); }
    public static String className(Class c) { return c.getName(); }
    public static void showMessage(String text) { Tools.showToast(text); }
    public static void show(CharSequence text) { Tools.showToast(text.toString()); }
    public static void setItemChecked(ListView list, int position, boolean checked) { list.setItemChecked(position, checked); }
    public static boolean isDirectory(File file) { return file.isDirectory(); }
    public static int maxStack(Prototype p) { return p.maxstacksize; }
    public static Object getValue(JSONObject json, String key) throws JSONException { return json.get(key); }
    public static void write(Writer writer, String text) throws IOException { writer.write(text); }
    public static void printValue(LuaValue value) { System.out.println(value.tojstring()); }
    public static LuaString wrapString(LuaString text) { return text.checkstring(); }
    public static int check() { return -1; }
    public static int gateValue() { return -1; }
    public static int key() { return 0; }
    public static int level() { return -1; }
    public static int getKey() { return 0; }
    public static int entry32Start() { return 0; }
    public static int sizeBit28Seed() { return 0; }
    public static int seed() { return 0; }
    public static int guard() { return -1; }
    public static int mark() { return -1; }
    public static int mode() { return 0; }
    public static int keySource() { return 0; }
    public static int probe() { return -1; }
    public static int marker() { return 0; }
    public static int mask() { return 0; }
    public static int keySeed() { return 0; }
    public static int keyOf() { return 0; }
    public static int getState() { return -1; }
    public static int getSeed() { return 0; }
    public static int wrapperId() { return 0; }
    public static int gate() { return -1; }
    public static int keyPart() { return 0; }
    public static int guard13() { return -1; }
    public static int probeLimit() { return -1; }
    public static int wrapperSeed() { return 0; }
}
