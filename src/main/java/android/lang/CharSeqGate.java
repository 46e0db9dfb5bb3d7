package android.lang;

import JaldeRel.FloatingOverlay;

import android.ext.AddressItem;
import android.ext.Installer;
import android.ext.LabeledEntry;
import android.ext.MainService;
import android.fix.KeyedArray;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import luaj.LuaValue;
import luaj.Prototype;
import luaj.Upvaldesc;

public class CharSeqGate {

    public static void applyType(int type, long start, long end) { android.ext.SearchDialog.writeFuzzyRecord(type, start, end); }
    public static void attach(View view, WindowManager.LayoutParams params) { MainService.instance.mWindowManager.addView(view, params); }
    public static int check() { return 1; }
    public static Upvaldesc[] codeArray(Prototype p) { return p.upvalues; }
    public static CharSequence colored(CharSequence text, int color) { SpannableString s = new SpannableString(text); s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0); return s; }
    public static CharSequence colorize(CharSequence text, int color) { SpannableString s = new SpannableString(text); s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0); return s; }
    public static long currentTime() { return System.currentTimeMillis(); }
    public static int e(String tag, String msg) { return Log.e(tag, msg); }
    public static LuaValue find(LuaValue table, LuaValue key) { return table.get(key); }
    public static int gate() { return 1; }
    public static int getSeed() { return 0; }
    public static int getSeedB() { return 0; }
    public static Object[] getSpans(Spanned text, int start, int end, Class type) { return text.getSpans(start, end, type); }
    public static int guard() { return 1; }
    public static void insert(Editable editable, int pos, String text) { editable.insert(pos, text); }
    public static int key() { return 0; }
    public static int level() { return 1; }
    public static int mark() { return 1; }
    public static int marker() { return 0; }
    public static long nowMillis() { return System.currentTimeMillis(); }
    public static int parseFieldSeed() { return 0; }
    public static int probe() { return 1; }
    public static void proceed() { Installer.cancelInstall(false); }
    public static Object removeAt(ArrayList list, int index) { return list.remove(index); }
    public static void run(View view, WindowManager.LayoutParams params) { ((WindowManager) view.getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).addView(view, params); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static int seqState() { return 1; }
    public static void setScale(float value) { FloatingOverlay.setAlpha(value); }
    public static int state() { return 1; }
    public static LabeledEntry[] toEntries(KeyedArray<CharSequence> names, SparseIntArray weights) { return AddressItem.buildEntries(names, weights); }
    public static int value() { return 0; }
}
