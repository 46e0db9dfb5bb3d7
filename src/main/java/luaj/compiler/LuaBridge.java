package luaj.compiler;

import android.content.Context;
import android.ext.AppEntry2;
import android.ext.Log;
import android.ext.MainService;
import android.ext.ParsedValue;
import android.view.View;

import app.crypto.LuaCanvas;

import java.io.IOException;
import java.util.zip.ZipInputStream;

import luaj.Globals;
import luaj.LuaTable;
import luaj.LuaValue;
import luaj.Varargs;
import luaj.lib.BaseLib;

public class LuaBridge {

    public static int bridgeKey() { return 0; }
    public static int bridgeKeyB() { return 0; }
    public static int bridgeValue() { return 0; }
    public static LuaValue call(LuaTable t, LuaValue key) { return t.rawget(key); }
    public static int check() { return -1; }
    public static int checkLua() { return -1; }
    public static int describeModeEnd() { return 0; }
    public static void dispatch(MainService service, View view) { service.onClick(view); }
    public static Varargs execute(Globals globals, LuaValue self, LuaValue f, LuaValue handler) { return BaseLib.xpcall(globals, self, f, handler); }
    public static AppEntry2 findProcess(MainService service) { return service.processInfo; }
    public static int floatFieldGuard() { return -1; }
    public static int gate() { return -1; }
    public static LuaValue get(LuaTable t, LuaValue key) { return t.get(key); }
    public static Context getContext(MainService service) { return service.getApplicationContext(); }
    public static int getSeed() { return 0; }
    public static Object getTag(View view, int key) { return view.getTag(key); }
    public static int guard() { return 0; }
    public static int i(String tag, String msg, Throwable tr) { return Log.i(tag, msg, tr); }
    public static int key() { return 0; }
    public static int keyO() { return 0; }
    public static int keyPart() { return 0; }
    public static int keySource() { return 0; }
    public static int level() { return -1; }
    public static int levelB() { return 0; }
    public static double longBitsToDouble(long bits) { return Double.longBitsToDouble(bits); }
    public static AppEntry2 lookup(MainService service) { return service.processInfo; }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static LuaValue metatable() { return LuaCanvas.instance; }
    public static int pivot() { return 0; }
    public static int rangeTypes(ParsedValue range) { return range.flags; }
    public static int read(ZipInputStream in, byte[] buffer) throws IOException { return in.read(buffer); }
    public static int salt() { return 0; }
    public static int secondMarker() { return 0; }
    public static int seed() { return -1; }
    public static int state() { return -1; }
    public static int tableKey() { return 0; }
    public static int token() { return 0; }
}
