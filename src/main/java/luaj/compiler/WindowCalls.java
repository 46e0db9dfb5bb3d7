package luaj.compiler;

import android.content.Context;
import android.ext.InOut;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class WindowCalls {

    public static Object get(ArrayList<?> list, int i) { return list.get(i); }
    public static void setBackgroundColor(View view, int color) { view.setBackgroundColor(color); }
    public static int seed() { return 0; }
    public static String getURL(URLSpan span) { return span.getURL(); }
    public static byte[] doFinal(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException { return cipher.doFinal(); }
    public static void addView(WindowManager manager, View view, ViewGroup.LayoutParams params) { manager.addView(view, params); }
    public static StringBuilder append(StringBuilder builder, long l) { return builder.append(l); }
    public static Object getSystemService(Context context, String name) { return context.getSystemService(WindowManager.class); }
    public static int level() { return 0; }
    public static String toHexString(long l) { return Long.toHexString(l); }
    public static void writeByte(InOut out, byte b) { out.writeByte(b); }
}
