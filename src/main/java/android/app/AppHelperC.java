package android.app;

import android.content.DialogInterface;
import android.ext.Alert;
import android.ext.LabeledEntry2;
import android.ext.Log;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import luaj.Globals;
import luaj.LuaString;
import luaj.LuaValue;

public class AppHelperC {

    public static void attach(ImageView view, View.OnLongClickListener listener) { view.setOnLongClickListener(listener); }
    public static void attachView(AlertDialog.Builder builder, View view) { builder.setView(view); }
    public static CharSequence concat(CharSequence[] parts) { return TextUtils.concat(parts); }
    public static int countKey() { return 0; }
    public static String decodeChars(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeRange(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void dismiss(AlertDialog dialog) { dialog.dismiss(); }
    public static int gate() { return -1; }
    public static int gcd(int a, int b) { return BigInteger.valueOf(a).gcd(BigInteger.valueOf(b)).intValue(); }
    public static int getId(View v) { return v.getId(); }
    public static int getSeedA() { return 0; }
    public static int getSeedB() { return 0; }
    public static String getSourceDir(LabeledEntry2 app) { return app.sourceDir; }
    public static LuaValue getValue(Globals globals, String name) { return globals.load(globals.baselib.openStream(name), "@" + name, "bt", globals); }
    public static int intrinsicHeight(Drawable drawable) { return drawable.getIntrinsicHeight(); }
    public static int isReady() { return -1; }
    public static Iterator iterator(List list) { return list.iterator(); }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int level() { return -1; }
    public static void logMalformed(MalformedURLException e) { Log.e(e); }
    public static int missingLabelSeed() { return 0; }
    public static int probe() { return -1; }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
    public static void show(AlertDialog dialog) { Alert.show(dialog); }
    public static void showDialog(AlertDialog dialog) { Alert.show(dialog); }
    public static int sign() { return -1; }
    public static int sizeBit29End() { return 0; }
    public static int sizeKey() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String sliceKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static int tableKey() { return 0; }
    public static String unpack(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static LuaValue valueOf(boolean b) { return LuaValue.valueOf(b); }
    public static LuaValue valueOf(long l) { return LuaValue.valueOf(l); }
    public static String valueOf(LuaString s) { return s.tojstring(); }
}
