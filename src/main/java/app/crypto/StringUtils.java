package app.crypto;

import android.ext.Config;
import android.ext.InOut;
import android.ext.MainService;
import android.ext.StateSnapshot;
import android.menu.MenuBase;
import android.menu.MenuItemImpl;
import luaj.compiler.InstructionEmitter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringUtils {

    public static Appendable append(Appendable out, char c) throws IOException { return out.append(c); }
    public static void attachView(WindowManager manager, View view) { manager.addView(view, view.getLayoutParams()); }
    public static void bind(View view, Object holder) { view.setTag(holder); }
    public static String charsOf(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int check() { return 1; }
    public static int checkCrypto() { return 1; }
    public static int code() { return 0; }
    public static AlertDialog.Builder combine(AlertDialog.Builder builder, View view) { return builder.setView(view); }
    public static AlertDialog.Builder createBuilder(Context context, View view) { return new AlertDialog.Builder(context).setView(view); }
    public static int daemonGuard() { return -1; }
    public static String decode(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static String decodeShorts(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int flag() { return 1; }
    public static int gate() { return 1; }
    public static Object get(List<?> list, int index) { return list.get(index); }
    public static int getCount() { return 1; }
    public static Object getListItem(List<?> list, int index) { return list.get(index); }
    public static int getMark() { return 0; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int guard() { return 1; }
    public static int guardValue() { return 1; }
    public static boolean isBlank(String text, String blank) { return text.equals(blank); }
    public static Object itemAt(List<?> list, int index) { return list.get(index); }
    public static int key() { return 0; }
    public static Set keySet(Map map) { return map.keySet(); }
    public static String keySlice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static boolean onCreatePanelMenu(Window.Callback callback, int featureId, Menu menu) { return callback.onCreatePanelMenu(featureId, menu); }
    public static int probe() { return 1; }
    public static Object put(Map map, Object key, Object value) { return map.put(key, value); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
    public static void setType(Window window, int type) { window.setType(type); }
    public static AlertDialog.Builder setView(AlertDialog.Builder builder, View view) { return builder.setView(view); }
    public static String slice(short[] t, int start, int end, int key) { char[] c = new char[t.length]; for (int i = 0; i < c.length; i++) c[i] = (char) t[i]; return new String(c); }
    public static int state() { return 1; }
    public static int stateValue() { return 1; }
    public static int stringState() { return 1; }
    public static int token() { return 0; }
    public static String toText(CharSequence text) { return text.toString(); }
    public static int utilSeed() { return 0; }
    public static String valueOf(Object o) { return String.valueOf(o); }
    public static int emitABx(InstructionEmitter scope, int op, int a, int bx) { return scope.codeABx(op, a, bx); }
    public static boolean isVisible(MenuItemImpl item) { return item.isVisible(); }
    public static long longValue(StateSnapshot snapshot) { return snapshot.high; }
    public static byte[] readBytes(InOut in) throws IOException { return in.readPacket(); }
    public static void refresh() { Config.save(); }
    public static void removeGroup(MenuBase menu, int groupId) { menu.removeGroup(groupId); }
    public static void reset() { Config.save(); }
    public static void store(MainService service, long address, int top) { service.mMemListAdapter.goToAddress(address); }
}
