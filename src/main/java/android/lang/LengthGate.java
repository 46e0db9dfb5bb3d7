package android.lang;

import android.ext.AddressItem;
import android.ext.DownloadProgressDialog;
import android.ext.LocaleManager;
import android.ext.MainService;
import android.ext.ParsedValue;
import android.fix.KeyedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import android.util.Base64;

import luaj.LuaValue;
import luaj.Varargs;

import np.LongKeyedSparseMap;

public class LengthGate {

    public static LuaValue arg(Varargs args, int i) { return args.arg(i); }
    public static int argIndex(Varargs args, int i) { return args.checkint(i); }
    public static int argInt(Varargs args, int i) { return args.checkint(i); }
    public static KeyedArray<CharSequence> buildNames(int type, long value) { return AddressItem.buildNames(type, value); }
    public static Varargs call(LuaValue f, Varargs args) { return f.invoke(args); }
    public static int check() { return -1; }
    public static int checkInt(Varargs args, int i) { return args.checkint(i); }
    public static MainService current() { return MainService.instance; }
    public static String currentTag() { return LocaleManager.readLocaleTag(); }
    public static Bitmap decodeBitmap(String content) { byte[] b = Base64.decode(content, Base64.DEFAULT); return BitmapFactory.decodeByteArray(b, 0, b.length); }
    public static String describe(StackTraceElement element) { return element.toString(); }
    public static void dispatchClick(AdapterView.OnItemClickListener listener, AdapterView<?> parent, View view, int position, long id) { listener.onItemClick(parent, view, position, id); }
    public static int e(String tag, String msg, Throwable tr) { return Log.e(tag, msg, tr); }
    public static void enable(Paint paint, boolean on) { paint.setAntiAlias(on); }
    public static int gate() { return -1; }
    public static MainService getContext() { return MainService.instance; }
    public static MainService getCurrent() { return MainService.instance; }
    public static int getKey() { return 0; }
    public static MainService getService() { return MainService.instance; }
    public static String getText() { return ""; }
    public static Object getWithDefault(LongKeyedSparseMap map, long key, Object def) { return map.get(key, def); }
    public static int guard() { return 0; }
    public static int guard11() { return -1; }
    public static int guardLength() { return -1; }
    public static MainService instance() { return MainService.instance; }
    public static int intArg(Varargs args, int i) { return args.checkint(i); }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int length() { return 0; }
    public static int length(String s) { return s.length(); }
    public static int lengthGuard() { return -1; }
    public static int lengthKey() { return 0; }
    public static int lengthOf(String s) { return s.length(); }
    public static int lengthState() { return -1; }
    public static int level() { return -1; }
    public static MainService mainService() { return MainService.instance; }
    public static int marker() { return 0; }
    public static int mode() { return 0; }
    public static int port(Varargs args, int i) { return args.checkint(i); }
    public static int rangeMinSeed() { return 0; }
    public static int seed() { return 0; }
    public static int seedH() { return 0; }
    public static void setTextSize(Paint paint, float size) { paint.setTextSize(size); }
    public static int state() { return -1; }
    public static int toValue(Varargs args, int i) { return (int) args.checklong(i); }
    public static void updateState(DownloadProgressDialog dialog, Object fileName, long progress, long total, int seq, int seqTotal, long size, Object percent) { dialog.showProgress((CharSequence) fileName, progress, total, seq, seqTotal, size, (String) percent); }
    public static int valueType(ParsedValue value) { return value.type; }
}
