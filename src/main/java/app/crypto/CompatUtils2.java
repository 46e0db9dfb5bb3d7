package app.crypto;

import android.app.AlertDialog;
import android.content.Context;
import android.ext.MainService;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import luaj.LuaValue;

public class CompatUtils2 {

    public static int check() { return 1; }
    public static int compat2State() { return -1; }
    public static int countChecked(Object checkList) { return MainService.countChecked(checkList); }
    public static AlertDialog.Builder createBuilder(Context context, CharSequence message) { return new AlertDialog.Builder(context).setMessage(message); }
    public static AlertDialog.Builder createDialog(Context context, CharSequence message) { return new AlertDialog.Builder(context).setMessage(message); }
    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean deleteFile(File file) { return file.delete(); }
    public static int entry8Start() { return 0; }
    public static LuaValue falseValue() { return LuaValue.FALSE; }
    public static int flag() { return 1; }
    public static int gate() { return 1; }
    public static Drawable get(Map<String, Drawable> map, String key) { return map.get(key); }
    public static int getSeed() { return 0; }
    public static int guard25() { return 1; }
    public static int guardUtils2() { return 1; }
    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int missingLabelEnd() { return 0; }
    public static Uri parseUri(String text) { return Uri.parse(text); }
    public static String pick10(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static AlertDialog.Builder prepare(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
    public static int readE() { return 0; }
    public static AlertDialog.Builder resolve(Context context, CharSequence message) { return new AlertDialog.Builder(context).setMessage(message); }
    public static int seed() { return 0; }
    public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, CharSequence message) { return builder.setMessage(message); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceKey(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return 1; }
    public static int token() { return 0; }
    public static Uri toUri(String text) { return Uri.parse(text); }
    public static String transform(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
}
