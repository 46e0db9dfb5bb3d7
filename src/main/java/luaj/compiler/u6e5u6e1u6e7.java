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

public class u6e5u6e1u6e7 {

    public static Object _۟۟۟(ArrayList<?> list, int i) { return list.get(i); }
    public static void _۟۟۠(View view, int color) { view.setBackgroundColor(color); }
    public static int _۟۟ۥ() { return 0; }
    public static int _۟۟ۦ() { return 0; }
    public static int _۟۟ۧ() { return 0; }
    public static int _۟ۡۢ() { return 0; }
    public static String _۟ۡۥ(URLSpan span) { return span.getURL(); }
    public static int _۟ۡۦ() { return 0; }
    public static byte[] _۟ۢۡ(Cipher cipher) throws BadPaddingException, IllegalBlockSizeException { return cipher.doFinal(); }
    public static int _۟ۢۤ() { return 0; }
    public static void _۟ۤۦ(WindowManager manager, View view, ViewGroup.LayoutParams params) { manager.addView(view, params); }
    public static StringBuilder _۟ۥ(StringBuilder builder, long l) { return builder.append(l); }
    public static int _۟ۥۣ() { return 0; }
    public static Object _۟ۦۣ(Context context, String name) { return context.getSystemService(WindowManager.class); }
    public static int _۟ۦۤ() { return 0; }
    public static String _ۣ۟ۤ(long l) { return Long.toHexString(l); }
    public static void _ۣ۟ۤ(InOut out, byte b) { out.writeByte(b); }
    public static int _ۣ۟ۧ() { return 0; }
}
