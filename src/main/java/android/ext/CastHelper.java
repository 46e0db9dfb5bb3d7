package android.ext;

import JaldeRel.canvas.DialogFlagsClickListener2;
import android.fix.KeyedArray;
import android.menu.MenuItemImpl;
import lasm.LasmPrototype;

import luaj.LuaString;
import luaj.LuaValue;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class CastHelper {

    public static LuaString toLuaString(String s) { return LuaString.valueOf(s); }
    public static void add(List list, Object item) { list.add(item); }
    public static boolean addItem(List list, Object item) { return list.add(item); }
    public static double cast(Random random) { return random.nextDouble(); }
    public static String castChars(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int castCount() { return 0; }
    public static int castKey() { return 0; }
    public static int castSeed() { return 0; }
    public static int check() { return -1; }
    public static String cut(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int decode(int id, int color) { return color; }
    public static String decode(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeKey(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String extract(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String fetch(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String fetchAlt(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int flag() { return -1; }
    public static int gate() { return -1; }
    public static boolean get(SparseBooleanArray array, int i) { return array.get(i); }
    public static int getKey() { return 0; }
    public static int getSeed() { return 0; }
    public static int guard() { return -1; }
    public static int guard20() { return -1; }
    public static int guardValue() { return -1; }
    public static boolean hasNext(Iterator iterator) { return iterator.hasNext(); }
    public static boolean hasNextItem(Iterator iterator) { return iterator.hasNext(); }
    public static View inflate(LayoutInflater inflater, int id, ViewGroup root) { return inflater.inflate(id, root); }
    public static String intToString(int i) { return Integer.toString(i); }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static String keyText(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int negProbe() { return -1; }
    public static Object[] newObjectArray() { return new Object[0]; }
    public static String pick1(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void remove(LuaValue what) { ThreadManager.getHandler().removeMessages(what.checkint()); }
    public static void run() { System.gc(); }
    public static int seed() { return 0; }
    public static String shiftLookup(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int startCode() { return 0; }
    public static int state() { return -1; }
    public static int stepCode() { return 0; }
    public static Paint.Style style() { return Paint.Style.FILL; }
    public static String unpackShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static LuaString wrap(String s) { return LuaString.valueOf(s); }
    public static void setExclusiveCheckable(MenuItemImpl item, boolean exclusive) { item.setExclusiveCheckable(exclusive); }
    public static boolean[] unwrap(DialogFlagsClickListener2 listener) { return listener.flags; }
    public static void emitRaw(LasmPrototype prototype, int code) { prototype.emit(code); }
    public static KeyedArray forTypes(int types) { return AddressItem.buildFlags(types); }
}
