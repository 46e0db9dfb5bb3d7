package android.lang;

import android.app.AlertDialog;
import android.ext.AddressItem;
import android.ext.Alert;
import android.ext.InputPanel;
import android.ext.Tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.crypto.ArrayUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import luaj.LuaClosure;
import luaj.LuaString;
import luaj.LuaValue;
import luaj.Prototype;

public class IntXorHelper {

    public static double fraction() { return 0.0; }
    public static int altKeySeed() { return 0; }
    public static void apply(LuaValue target, LuaValue key, LuaValue value, LuaValue extra) { target.set(key, value); }
    public static String asString(LuaValue v) { return v.tojstring(); }
    public static boolean assertionsEnabled(Class c) { return c.desiredAssertionStatus(); }
    public static int check() { return -1; }
    public static int checkFlag() { return -1; }
    public static Toast create(Context context, CharSequence text, int duration) { return Toast.makeText(context, text, duration); }
    public static Intent createIntent(Context context, Uri uri, int flags) { return new Intent(Intent.ACTION_VIEW, uri).addFlags(flags); }
    public static int decode(int v) { return v; }
    public static int decodeInt(int v) { return v; }
    public static int decryptInt(int v) { return v; }
    public static String describe(Throwable e) { return e.toString(); }
    public static int extraKeySeed() { return 0; }
    public static void finishLayout(View view) { view.requestLayout(); }
    public static int flagBit27End() { return 0; }
    public static int gate() { return -1; }
    public static Handler getHandler() { return new Handler(Looper.getMainLooper()); }
    public static int getKey(int v) { return v; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getSize() { return -1; }
    public static int getState() { return -1; }
    public static int getToken() { return 0; }
    public static int guard() { return -1; }
    public static int hash(int v) { return v; }
    public static int hashOf(int v) { return v; }
    public static int idMapErrorSeed() { return 0; }
    public static int idMapErrorStart() { return 0; }
    public static long idOf(Thread thread) { return thread.getId(); }
    public static int idealByteSize(int need) { return ArrayUtils.idealSize(need); }
    public static int intGuard() { return -1; }
    public static int intOf(int v) { return v; }
    public static int intValue(int v) { return v; }
    public static double intXorValue() { return 0.0; }
    public static Iterator iterator(ArrayList list) { return list.iterator(); }
    public static int key() { return 0; }
    public static int key6() { return 0; }
    public static int key7() { return 0; }
    public static int keyG() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyOf(int v) { return v; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static int mask(int v) { return v; }
    public static String message(Throwable e) { return e.getMessage(); }
    public static int mix(int v) { return v; }
    public static int mode() { return 0; }
    public static double nextDouble() { return 0.0; }
    public static double nextRandom() { return 0.0; }
    public static int nonPositiveProbe() { return -1; }
    public static int numParams(Prototype p) { return p.numparams; }
    public static int paramCount(Prototype p) { return p.numparams; }
    public static boolean performLongClick(AdapterView.OnItemLongClickListener listener, AdapterView<?> parent, View view, int position, long id) { return listener.onItemLongClick(parent, view, position, id); }
    public static Message postTo(Handler handler, Object obj, int what) { return Message.obtain(handler, what, obj); }
    public static int probe() { return -1; }
    public static double random() { return 0.0; }
    public static int seed() { return 0; }
    public static int seedValue() { return 0; }
    public static void setConnectTimeout(HttpURLConnection conn, int timeout) { conn.setConnectTimeout(timeout); }
    public static void setFlag(HttpURLConnection conn, boolean flag) { conn.setDoOutput(flag); }
    public static void setOnClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static int state() { return -1; }
    public static LuaClosure toClosure(LuaValue v) { return v.checkclosure(); }
    public static int toInt(int v) { return v; }
    public static String toJavaString(LuaValue v) { return v.tojstring(); }
    public static LuaString toLuaString(LuaValue v) { return v.strvalue(); }
    public static String toStr(LuaValue v) { return v.tojstring(); }
    public static int token() { return 0; }
    public static int unmask(int v) { return v; }
    public static LuaValue unwrap(LuaValue v) { return v.tostring(); }
    public static int unxor(int v) { return v; }
    public static RuntimeException wrapError(Throwable e) { return new RuntimeException(e); }
    public static int xor(int v) { return v; }
    public static int xorKey(int v) { return v; }
    public static int xorMask(int v) { return v; }
    public static int xorOf(int v) { return v; }
    public static int xorState() { return -1; }
    public static Context context() { return Tools.getContext(); }
    public static Context getContext() { return Tools.getContext(); }
    public static AlertDialog.Builder getFactory() { return Alert.createBuilder(); }
    public static boolean isValid(AddressItem item) { return item.isPowerOfTwo(); }
    public static AlertDialog.Builder newBuilder() { return Alert.createBuilder(); }
    public static AlertDialog.Builder newDialog() { return Alert.createBuilder(); }
    public static void setTitle(InputPanel panel, String title) { panel.setupLabel(title); }
}
