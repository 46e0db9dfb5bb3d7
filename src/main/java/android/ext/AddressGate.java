package android.ext;

import JaldeRel.canvas.OwnerRunnable;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import lasm.LuaSlot;
import lasm.Token;
import luaj.LuaValue;
import luaj.Varargs;

public class AddressGate {

    public static int addressGuard() { return -1; }
    public static int addressKey() { return 0; }
    public static int addressSeed() { return 0; }
    public static void addViewSafely(WindowManager manager, View view) { Tools.addView(manager, view); }
    public static int bias() { return 0; }
    public static int check() { return -1; }
    public static int checkAddress() { return -1; }
    public static boolean checkMode(ActionMode.Callback callback, ActionMode mode, Menu menu) { return callback.onCreateActionMode(mode, menu); }
    public static String checkString(Varargs args, int i, String def) { return args.optjstring(i, def); }
    public static void clearItems(ArrayList list) { list.clear(); }
    public static int code() { return 0; }
    public static int codeKey() { return 0; }
    public static void configure(ListView list, CharSequence[] items, Drawable[] icons, int gravity, int layout) { list.setAdapter(new MenuItemAdapter(list.getContext(), layout, items, icons, gravity)); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static String decodeSlice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static void detach(LinearLayout bar) { Tools.removeViewFromWindow(bar); }
    public static void flush(Writer writer) throws IOException { writer.flush(); }
    public static int gate() { return -1; }
    public static int gateState() { return -1; }
    public static LuaValue get(LuaValue table, String key) { return table.get(key); }
    public static Object getAttachedListener(TextView view) { return view.getTag(); }
    public static boolean getFlags(StateSnapshot state) { return state.low; }
    public static int getOpacity(Drawable drawable) { return drawable.getOpacity(); }
    public static int getState() { return -1; }
    public static int guard() { return -1; }
    public static int indexOf(LuaValue slot) { return ((LuaSlot) slot).index; }
    public static int key() { return 0; }
    public static int keyPart() { return 0; }
    public static String keyText(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static CharSequence labelOf(MenuItem item) { return item.getTitle(); }
    public static int level() { return -1; }
    public static int levelC() { return -1; }
    public static int mark() { return -1; }
    public static void mark(CrashLogWriter writer, boolean mark) { writer.mark(mark); }
    public static int offset() { return 0; }
    public static int opacityOf(Drawable drawable) { return drawable.getOpacity(); }
    public static String optString(Varargs args, int i, String def) { return args.optjstring(i, def); }
    public static int primarySeed() { return 0; }
    public static int probe() { return -1; }
    public static LuaValue readValue(LuaValue table, String key) { return table.get(key); }
    public static String resolve(String parent, String name) { return new File(parent, name).getPath(); }
    public static int salt() { return 0; }
    public static int secondarySeed() { return 0; }
    public static int seed() { return 0; }
    public static String slice(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int state() { return -1; }
    public static String textOf(Token token) { return token.image; }
    public static int token() { return 0; }
    public static int typeOf(LuaValue value) { return value.type(); }
    public static boolean[] unwrap(OwnerRunnable runnable) { return runnable.flags; }
}
