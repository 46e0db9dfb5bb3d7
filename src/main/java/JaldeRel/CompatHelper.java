package JaldeRel;

import android.ext.AddressItem;
import android.ext.CodeMenuItem;
import android.ext.Tools;
import android.widget.EditText;
import java.io.File;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;
import app.crypto.ArrayUtils;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import luaj.LuaString;

public class CompatHelper {

    public static boolean objectEquals(Object a, Object b) { return a.equals(b); }
    public static Socket accept(ServerSocket s) throws IOException { return s.accept(); }
    public static String asString(StringBuilder b) { return b.toString(); }
    public static String asText(StringBuilder b) { return b.toString(); }
    public static String build(StringBuilder b) { return b.toString(); }
    public static String builderToString(StringBuilder b) { return b.toString(); }
    public static int clientKey() { return 0; }
    public static int compatGuard() { return 0; }
    public static String decodeString(StringBuilder b) { return b.toString(); }
    public static void destroy(Process p) { p.destroy(); }
    public static int[] emptyInts() { return ArrayUtils.EMPTY_INTS; }
    public static String finish(StringBuilder b) { return b.toString(); }
    public static int gate() { return -1; }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int guardCompat() { return 0; }
    public static int key() { return 0; }
    public static int key28() { return 0; }
    public static int key30() { return 0; }
    public static String keyRange(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static void onDetachedFromWindow(Window.Callback c) { c.onDetachedFromWindow(); }
    public static int probe() { return 0; }
    public static boolean sameAs(OutputStream o, Object other) { return o.equals(other); }
    public static int seed() { return 0; }
    public static int serverKey() { return 0; }
    public static AlertDialog.Builder setNeutralButton(AlertDialog.Builder b, int textId, DialogInterface.OnClickListener l) { return b.setNeutralButton(textId, l); }
    public static void setTagValue(TextView v, int key, Object value) { v.setTag(key, value); }
    public static int sizeKey() { return 0; }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int stamp() { return 0; }
    public static int state() { return 0; }
    public static String stringOf(StringBuilder b) { return b.toString(); }
    public static int token() { return 0; }
    public static LuaString toLuaString(byte[] b) { return LuaString.valueOf(b); }
    public static String toObject(StringBuilder b) { return b.toString(); }
    public static String toStringValue(StringBuilder b) { return b.toString(); }
    public static String toText(StringBuilder b) { return b.toString(); }
    public static String unpack(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int value() { return 0; }
    public static String valueOf(StringBuilder b) { return b.toString(); }
    public static String wrap(StringBuilder b) { return b.toString(); }
    public static String format(long address, int width) { return AddressItem.formatValue(address, width); }
    public static File getBase() { return Tools.getWorkDir(); }
    public static void showError(NumberFormatException e, EditText t) { CodeMenuItem.showError(e, t); }
}
