package luaj;

import android.content.ClipData;
import android.content.pm.ApplicationInfo;
import android.ext.AddressItem;
import android.ext.AppEntry2;
import android.ext.EditText;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONObject;

public class BufferAccess {

    public static void addTextChangedListener(TextView view, TextWatcher watcher) { view.addTextChangedListener(watcher); }
    public static LuaTable argOf(LuaValue v) { return v.checktable(); }
    public static LuaTable asTable(LuaValue v) { return v.checktable(); }
    public static int bufferFlag() { return 0; }
    public static int bufferId() { return 0; }
    public static int bufferSeed() { return 0; }
    public static int check() { return -1; }
    public static int checkLevel() { return 0; }
    public static LuaTable checkTable(LuaValue v) { return v.checktable(); }
    public static int entry16Seed() { return 0; }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static int getFlag() { return -1; }
    public static long getMemory(AppEntry2 entry) { return entry.size; }
    public static int getMode(AddressItem item) { return item.mode; }
    public static int getSeed() { return 0; }
    public static String getSourceDir(ApplicationInfo info) { return info.sourceDir; }
    public static int guard() { return -1; }
    public static int guardValue() { return -1; }
    public static int keySeed() { return 0; }
    public static int keySource() { return 0; }
    public static Iterator<String> keysOf(JSONObject object) { return object.keys(); }
    public static int level() { return 0; }
    public static int levelD() { return -1; }
    public static int mark() { return -1; }
    public static int marker() { return 0; }
    public static boolean matches(String s, String regex) { return s.matches(regex); }
    public static int negProbe4() { return -1; }
    public static Varargs next(LuaTable t, LuaValue key) { return t.next(key); }
    public static int offset(LuaString s) { return s.m_offset; }
    public static String packageNameOf(ApplicationInfo info) { return info.packageName; }
    public static int probe() { return -1; }
    public static int seed() { return 0; }
    public static void setBounds(Drawable d, int left, int top, int right, int bottom) { d.setBounds(left, top, right, bottom); }
    public static void setDataType(EditText view, int type) { view.setValue(type); }
    public static void setInputMode(EditText view, int mode) { view.setInputMode(mode); }
    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) { view.setOnItemClickListener(listener); }
    public static int state() { return -1; }
    public static ClipData wrap(Object label, Object text) { return ClipData.newPlainText((CharSequence) label, (CharSequence) text); }
}
