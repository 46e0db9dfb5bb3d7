package luaj.compiler;

import JaldeRel.DrawView;
import android.ext.Config;
import android.ext.MemoryHistory;
import android.ext.Tools;
import android.view.View;
import app.crypto.LuaDrawView;
import luaj.LuaValue;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import luaj.LuaTable;
import luaj.Varargs;

public class LuaSupport {

    public static Locale[] availableLocales() { return Locale.getAvailableLocales(); }
    public static int chunkId(Object s) throws IOException { return ((InputStream) s).read(); }
    public static String classNameOf(ActivityInfo info) { return info.name; }
    public static AlertDialog.Builder configure(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(textId, listener); }
    public static int flag() { return 1; }
    public static int gate() { return 1; }
    public static int get(SparseIntArray array, int key) { return array.get(key); }
    public static int getKey() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getSeedA() { return 0; }
    public static int guard() { return 1; }
    public static int guardSupport() { return 1; }
    public static void hide(ActionBar bar) { bar.hide(); }
    public static int intKey(LuaTable.Iterator it) { return it.intkey(); }
    public static boolean isTrue(Varargs args, int i) { return args.toboolean(i); }
    public static int key() { return 0; }
    public static int keyKind(LuaTable.Iterator it) { return it.intkey(); }
    public static int keyL() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static String nameOf(File file) { return file.getName(); }
    public static URLConnection openConnection(URL url) throws IOException { return url.openConnection(); }
    public static BitmapFactory.Options options() { return new BitmapFactory.Options(); }
    public static int pivot() { return 0; }
    public static int probe() { return 1; }
    public static int rangeMaxStart() { return 0; }
    public static int read(InputStream in) throws IOException { return in.read(); }
    public static int read(InputStream in, byte[] b) throws IOException { return in.read(b); }
    public static int readInto(InputStream in, byte[] b) throws IOException { return in.read(b); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seedI() { return 0; }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(textId, listener); }
    public static int state() { return 1; }
    public static int supportKey() { return 0; }
    public static int supportSeed() { return 0; }
    public static int verifyState() { return 1; }
    public static void writeChar(Writer writer, int c) throws IOException { writer.write(c); }
    public static void back(MemoryHistory history) { history.back(); }
    public static DrawView checkDrawView(LuaValue v) { return LuaDrawView.toView(v); }
    public static int getIconSize() { return Config.getIconSize(); }
    public static LuaValue metatable() { return LuaDrawView.instance; }
    public static void setButton(DialogInterface dialog, int which, CharSequence text, View.OnClickListener listener) { Tools.setButtonListener(dialog, which, text, listener); }
    public static void setButtonListener(DialogInterface dialog, int which, CharSequence text, View.OnClickListener listener) { Tools.setButtonListener(dialog, which, text, listener); }
}
