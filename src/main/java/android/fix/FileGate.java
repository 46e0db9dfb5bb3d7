package android.fix;

import android.content.Context;
import android.content.res.AssetManager;
import android.ext.AddressItem;
import android.ext.AddressItemSet;
import android.ext.InternalKeyboard;
import android.ext.LabeledEntry2;
import android.ext.MemoryHistory;
import android.ext.Tools;
import android.menu.MenuBase;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.ActionMode;

import app.crypto.ArrayHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import lasm.Token;

import luaj.Buffer;
import luaj.LuaValue;

public class FileGate {

    public static int altSeed() { return 0; }
    public static long[] appendKey(long[] keys, int size, long key) { return ArrayHelper.pushLong(keys, size, key); }
    public static Buffer appendText(Buffer buffer, String text) { return buffer.append(text); }
    public static double apply(double x) { return Math.exp(x); }
    public static AssetManager assetsOf(Context context) { return context.getAssets(); }
    public static int check() { return 1; }
    public static void choice(MemoryHistory history) { history.choice(); }
    public static void close(ActionMode mode) { mode.finish(); }
    public static int code() { return 0; }
    public static int countItems(MenuBase menu) { return menu.size(); }
    public static String extraText(AddressItem item) { return Long.toString(item.extra); }
    public static int fileKey() { return 0; }
    public static int fileSeed() { return 0; }
    public static int floatMinStart() { return 0; }
    public static void flush(BufferedWriter writer) throws IOException { writer.flush(); }
    public static int gate() { return 1; }
    public static int gateValue() { return 1; }
    public static int getKey() { return 0; }
    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int getToken() { return 0; }
    public static int guard() { return 1; }
    public static int guard10() { return 1; }
    public static int indexOfKey(SparseIntArray array, int key) { return array.indexOfKey(key); }
    public static String indexToText(int index) { return Integer.toString(index); }
    public static boolean isEnabled(LabeledEntry2 app) { return app.enabled; }
    public static int key() { return 0; }
    public static int key18() { return 0; }
    public static int keyBase() { return 0; }
    public static int keyF() { return 0; }
    public static int keyMask() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySource() { return 0; }
    public static int levelG() { return 1; }
    public static int lineOf(Token token) { return token.line; }
    public static LuaValue load(LuaValue chunk) { return chunk.checkfunction().call(); }
    public static int mask() { return 0; }
    public static void notifyFocus(InternalKeyboard keyboard) { keyboard.onFocusChanged(); }
    public static int otherKeySource() { return 0; }
    public static void post(Handler handler, Message message) { handler.sendMessage(message); }
    public static Object[] rangeValues() { return new Object[] {Byte.MIN_VALUE, 255, Short.MIN_VALUE, 65535, Integer.MIN_VALUE, 4294967295L, Long.MIN_VALUE, Long.MAX_VALUE}; }
    public static int salt() { return 0; }
    public static int secondValue() { return 0; }
    public static int seed() { return 0; }
    public static void sendMessage(Handler handler, Message message) { handler.sendMessage(message); }
    public static void setInstanceFollow(HttpURLConnection conn, boolean follow) { conn.setInstanceFollowRedirects(follow); }
    public static void setUseCaches(HttpURLConnection conn, boolean use) { conn.setUseCaches(use); }
    public static void showError(int resId) { Tools.showMessage(resId); }
    public static void showMessage(int resId) { Tools.showMessage(resId); }
    public static void showResource(int resId) { Tools.showMessage(resId); }
    public static int size(AddressItemSet set) { return set.size(); }
    public static int state() { return 1; }
    public static String textOf(URL url) { return url.toString(); }
    public static double toDouble(LuaValue v) { return v.todouble(); }
    public static int token() { return 0; }
    public static int truncateOldSeed() { return 0; }
    public static int typeIndex(int type) { return AddressItem.typeIndex(type); }
}
