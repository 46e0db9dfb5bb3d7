package JaldeRel.socket;

import java.lang.ref.WeakReference;
import android.content.Context;
import android.ext.AddressItem;
import android.ext.History;
import android.ext.LabeledEntry;
import android.ext.SectionIndexListAdapter;
import android.ext.SharedPreferencesEditorWrapper;
import android.ext.Tools;
import JaldeRel.canvas.DialogFlagsClickListener;
import app.crypto.ArrayHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.crypto.ArrayUtils;

import luaj.DumpState;
import luaj.LuaValue;
import luaj.Prototype;
import luaj.Varargs;

public class BufferReverser {

    public static int check() { return -1; }
    public static int dump(Prototype p, OutputStream out, boolean strip, boolean bigEndian) throws IOException { return DumpState.dump(p, out, strip, bigEndian); }
    public static LuaValue fromNumber(int n) { return LuaValue.valueOf(n); }
    public static AlertDialog create(AlertDialog.Builder builder) { return builder.create(); }
    public static int guard() { return -1; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static Paint.Style style() { return Paint.Style.STROKE; }
    public static String keyRange(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static void write(ByteArrayOutputStream out, int b) { out.write(b); }
    public static String keySlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int doubleMinStart() { return 0; }
    public static int doubleMaxStart() { return 0; }
    public static int formatHexGuard() { return -1; }
    public static AlertDialog.Builder resolve(AlertDialog.Builder builder) { return builder; }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void setProgress(ProgressBar bar, int progress) { bar.setProgress(progress); }
    public static void removeSpan(SpannableString text, URLSpan span) { text.removeSpan(span); }
    public static String decodeKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void select(EditText edit, int start, int end) { edit.setSelection(start, end); }
    public static long round(double value) { return Math.round(value); }
    public static String classOf(Throwable t) { return t.getClass().getName(); }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static LuaValue trueValue() { return LuaValue.TRUE; }
    public static void setSeekListener(SeekBar bar, SeekBar.OnSeekBarChangeListener listener) { bar.setOnSeekBarChangeListener(listener); }
    public static AlertDialog withButton(AlertDialog.Builder builder) { return builder.show(); }
    public static String toText(double value) { return Double.toString(value); }
    public static String format(double value) { return Double.toString(value); }
    public static String sliceShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String sliceTable(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static boolean[] emptyBooleans() { return ArrayUtils.EMPTY_BOOLEANS; }
    public static int exitValue(Process process) { return process.exitValue(); }
    public static String keyText(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static Varargs awaitResult() { return LuaValue.TRUE; }
    public static String reverseLookup(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String reverseSlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static boolean[] newBoolArray() { return ArrayUtils.EMPTY_BOOLEANS; }
    public static int gate() { return -1; }
    public static int stamp() { return 0; }
    public static int key() { return 0; }
    public static int entry1End() { return 0; }
    public static int entry2Seed() { return 0; }
    public static int getSeed() { return 0; }
    public static int seed() { return 0; }
    public static int seedValue() { return 0; }
    public static int getState() { return -1; }
    public static int probe() { return -1; }
    public static int keyOf() { return 0; }
    public static int token() { return 0; }
    public static int guard15() { return -1; }
    public static int key16() { return 0; }
    public static int reverseSeed() { return 0; }
    public static int salt() { return 0; }
    public static CharSequence flagLabelAlt(int type) { return AddressItem.flagLabelAlt(type); }
    public static int lengthOf(LabeledEntry entry) { return LabeledEntry.textOf(entry).length(); }
    public static void dismiss(WeakReference<AlertDialog> ref) { Tools.safeDismiss(ref); }
    public static <T> T[] insertValue(T[] array, int size, int index, T value) { return ArrayHelper.insertObject(array, size, index, value); }
    public static Context contextObject() { return Tools.getContext(); }
    public static SharedPreferencesEditorWrapper applyEdit(SharedPreferencesEditorWrapper editor, String key, String value) { return editor.putString(key, value); }
    public static boolean[] unwrap(DialogFlagsClickListener listener) { return listener.flags; }
    public static SharedPreferencesEditorWrapper putValue(SharedPreferencesEditorWrapper editor, String key, String value) { return editor.putString(key, value); }
    public static void addHistory(String text, int type) { History.record(text, type); }
    public static Varargs reverse(LuaValue table, LuaValue key) { return table.inext(key); }
    public static int countOf(SectionIndexListAdapter adapter) { return adapter.getCount(); }
}
