package JaldeRel.socket;

import android.ext.Tools;
import JaldeRel.FloatingOverlay;
import app.crypto.LuaPaint;
import luaj.Globals;
import luaj.LuaTable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipOutputStream;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import luaj.Buffer;
import luaj.LuaValue;
import luaj.Varargs;

public class ApiBridge {

    public static int check() { return 1; }
    public static void addView(ViewGroup group, View view) { group.addView(view); }
    public static String readLine(BufferedReader reader) throws IOException { return reader.readLine(); }
    public static void write(ByteArrayOutputStream out, int b) { out.write(b); }
    public static int narg(Varargs args) { return args.narg(); }
    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static int state() { return 1; }
    public static void writeByte(ByteArrayOutputStream out, int b) { out.write(b); }
    public static Object next(Iterator iterator) { return iterator.next(); }
    public static Button getButton(AlertDialog dialog, int which) { return dialog.getButton(which); }
    public static boolean add(ArrayList list, Object item) { return list.add(item); }
    public static void applyStyle(TextView view, int style) { view.setTextAppearance(style); }
    public static int verify() { return 1; }
    public static File filesDir(Context context) { return context.getFilesDir(); }
    public static int getLevel() { return 0; }
    public static void close(ZipOutputStream out) throws IOException { out.close(); }
    public static Drawable getDrawable(Resources resources, int id) { return resources.getDrawable(id); }
    public static Class classOf(Object[] array) { return array.getClass(); }
    public static String describe(LuaValue value) { return value.tojstring(); }
    public static int count(Varargs args) { return args.narg(); }
    public static Object nextKey(Iterator iterator) { return iterator.next(); }
    public static int apiFlag() { return 0; }
    public static int argCount(Varargs args) { return args.narg(); }
    public static LuaValue argAt(Varargs args, int i) { return args.arg(i); }
    public static LuaValue argValue(Varargs args, int i) { return args.arg(i); }
    public static Buffer appendValue(Buffer buffer, LuaValue value) { return buffer.append(value); }
    public static LuaValue argsFrom(Varargs args, int i) { return args.arg(i); }
    public static LuaValue optArg(Varargs args, int i) { return args.arg(i); }
    public static int checkIo() { return 0; }
    public static int gateValue() { return 1; }
    public static int flag() { return 0; }
    public static int apiState() { return -1; }
    public static int gate() { return 0; }
    public static int base() { return 0; }
    public static int getToken() { return 0; }
    public static int guard() { return 1; }
    public static int seed() { return 0; }
    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int startCode() { return 0; }
    public static int bridgeKey() { return 0; }
    public static int baseValue() { return 0; }
    public static int status() { return 0; }
    public static int emptyGate() { return 1; }
    public static int probe() { return 0; }
    public static String ref(int id) { return Tools.getString(id); }
    public static LuaTable lookup() { return LuaPaint.result; }
    public static void registerIo(Globals globals) { globals.load(new LuaSocket()); }
    public static FloatingOverlay current() { return FloatingOverlay.getInstance(); }
    public static String text(int id) { return Tools.getString(id); }
    public static String str(int id) { return Tools.getString(id); }
    public static LuaTable metatable() { return LuaPaint.result; }
    public static String resolveText(int id) { return Tools.getString(id); }
    public static FloatingOverlay host() { return FloatingOverlay.fail(); }
    public static String getResource(int id) { return Tools.getString(id); }
    public static String getString(int id) { return Tools.getString(id); }
}
