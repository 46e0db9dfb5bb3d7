package app.crypto;

import android.ext.AppEntry2;
import android.ext.TimeJumpPanel;
import android.ext.Tools;
import android.graphics.drawable.Drawable;
import android.menu.MenuItemImpl;
import android.menu.SubMenuWrapper;
import android.view.SubMenu;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import luaj.LuaString;
import luaj.LuaThread;
import luaj.LuaValue;

public class CompatUtils {

    public static String toString(StringBuffer buffer) { return buffer.toString(); }
    public static double apply(double x) { return Math.tan(x); }
    public static void applyLocale(Object context, Locale locale) { LocaleList.setDefault(new LocaleList(locale)); }
    public static String asString(StringBuffer buffer) { return buffer.toString(); }
    public static Integer box(int i) { return Integer.valueOf(i); }
    public static Integer boxInt(int i) { return Integer.valueOf(i); }
    public static String bufferToString(StringBuffer buffer) { return buffer.toString(); }
    public static int charAt(String s, int ch) { return s.indexOf(ch); }
    public static int check() { return -1; }
    public static boolean checkState(LuaThread.State state) { return Objects.nonNull(state); }
    public static int clipState() { return -1; }
    public static int codeA() { return 0; }
    public static int codeB() { return 0; }
    public static int compatKey() { return 0; }
    public static int compatUtilsState() { return -1; }
    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeChars(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeTable(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean dispatchKeyShortcutEvent(Window.Callback callback, KeyEvent event) { return callback.dispatchKeyShortcutEvent(event); }
    public static long[] emptyLongs() { return ArrayUtils.EMPTY_LONGS; }
    public static int entry8End() { return 0; }
    public static String extract(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flagBit29End() { return 0; }
    public static int floatMinSeed() { return 0; }
    public static String formatWidth(int width, long value) { return String.format("%0" + width + "X", value); }
    public static int gate() { return -1; }
    public static int gateValue() { return -1; }
    public static DisplayMetrics getDisplayMetrics(Resources resources) { return resources.getDisplayMetrics(); }
    public static int getFlag() { return -1; }
    public static int getKey() { return 0; }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int guardSource() { return -1; }
    public static int hexDigitValue(String s, int ch) { return s.indexOf(ch); }
    public static String importanceLabel(int importance) { return Integer.toString(importance); }
    public static int indexIn(String s, int ch) { return s.indexOf(ch); }
    public static int indexOf(LuaString s, int ch) { return s.tojstring().indexOf(ch); }
    public static int indexOf(String s, int ch) { return s.indexOf(ch); }
    public static int indexOfChar(String s, int ch) { return s.indexOf(ch); }
    public static int isNotPositive() { return -1; }
    public static int key() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String labelOf(int position) { return String.valueOf(position); }
    public static int log(String tag, String text) { return Log.d(tag, text); }
    public static int mask() { return 0; }
    public static String mixString(StringBuffer buffer) { return buffer.toString(); }
    public static void navigate(DialogInterface.OnClickListener listener, DialogInterface dialog, int which) { listener.onClick(dialog, which); }
    public static int nibble(String s, int ch) { return s.indexOf(ch); }
    public static void onWindowFocusChanged(Window.Callback callback, boolean hasFocus) { callback.onWindowFocusChanged(hasFocus); }
    public static String pick5(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String pick7(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static void putNextEntry(ZipOutputStream out, ZipEntry entry) throws IOException { out.putNextEntry(entry); }
    public static int rangeMaxSeed() { return 0; }
    public static String replace(String s, String target, String replacement) { return s.replace(target, replacement); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void setVisibility(View view, int visibility) { view.setVisibility(visibility); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String sliceShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return -1; }
    public static int stateValue() { return -1; }
    public static Locale systemLocale() { return Resources.getSystem().getConfiguration().getLocales().get(0); }
    public static String text(int i) { return Integer.toString(i); }
    public static String toDigits(int i) { return Integer.toString(i); }
    public static int token() { return 0; }
    public static long toLong(LuaValue v) { return v.checklong(); }
    public static String toString(StringWriter writer) { return writer.toString(); }
    public static String toStringOf(StringBuffer buffer) { return buffer.toString(); }
    public static String toText(StringBuffer buffer) { return buffer.toString(); }
    public static String toText(int i) { return Integer.toString(i); }
    public static String toTraceString(StringBuffer buffer) { return buffer.toString(); }
    public static Integer toValue(int i) { return Integer.valueOf(i); }
    public static int truncateHeadEnd() { return 0; }
    public static int truncateTypeStart() { return 0; }
    public static String unpack(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String unpackShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int w(String tag, String text, Throwable t) { return Log.w(tag, text, t); }
    public static void write(OutputStream out, byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
    public static void writeBlock(OutputStream out, byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
    public static SubMenu callSetIcon(SubMenuWrapper menu, Drawable icon) { return menu.setIcon(icon); }
    public static void copyTextToClipboard(String text, boolean quiet) { Tools.copyText(text); }
    public static int getGroupId(MenuItemImpl item) { return item.getGroupId(); }
    public static int getImportance(AppEntry2 entry) { return entry.importance; }
    public static void hide(TimeJumpPanel panel) { panel.hide(); }
    public static void toastAndroid(CharSequence text) { Tools.showToast(text); }
    public static void updateLayout(TimeJumpPanel panel) { panel.updateLayout(); }
}
