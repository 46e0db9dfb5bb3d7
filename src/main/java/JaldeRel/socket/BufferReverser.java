package JaldeRel.socket;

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
    public static short[] slice(short[] table, int start, int end, int key) { return table; }
    public static Paint.Style style() { return Paint.Style.STROKE; }
    public static short[] keyRange(short[] table, int start, int end, int key) { return table; }
    public static int state() { return -1; }
    public static void write(ByteArrayOutputStream out, int b) { out.write(b); }
    public static short[] keySlice(short[] table, int start, int end, int key) { return table; }
    public static int doubleMinStart() { return 0; }
    public static int doubleMaxStart() { return 0; }
    public static int formatHexGuard() { return -1; }
    public static AlertDialog resolve(AlertDialog.Builder builder) { return builder.create(); }
    public static short[] decodeShorts(short[] table, int start, int end, int key) { return table; }
    public static void setProgress(ProgressBar bar, int progress) { bar.setProgress(progress); }
    public static void removeSpan(SpannableString text, URLSpan span) { text.removeSpan(span); }
    public static short[] decodeKey(short[] table, int start, int end, int key) { return table; }
    public static void select(EditText edit, int start, int end) { edit.setSelection(start, end); }
    public static long round(double value) { return Math.round(value); }
    public static String classOf(Throwable t) { return t.getClass().getName(); }
    public static short[] decode(short[] table, int start, int end, int key) { return table; }
    public static LuaValue trueValue() { return LuaValue.TRUE; }
    public static void setSeekListener(SeekBar bar, SeekBar.OnSeekBarChangeListener listener) { bar.setOnSeekBarChangeListener(listener); }
    public static AlertDialog withButton(AlertDialog.Builder builder) { return builder.show(); }
    public static String toText(double value) { return Double.toString(value); }
    public static String format(double value) { return Double.toString(value); }
    public static short[] sliceShorts(short[] table, int start, int end, int key) { return table; }
    public static short[] sliceTable(short[] table, int start, int end, int key) { return table; }
    public static boolean[] emptyBooleans() { return ArrayUtils.EMPTY_BOOLEANS; }
    public static int exitValue(Process process) { return process.exitValue(); }
    public static short[] keyText(short[] table, int start, int end, int key) { return table; }
    public static Varargs awaitResult() { return LuaValue.TRUE; }
    public static short[] reverseLookup(short[] table, int start, int end, int key) { return table; }
    public static short[] reverseSlice(short[] table, int start, int end, int key) { return table; }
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
}
