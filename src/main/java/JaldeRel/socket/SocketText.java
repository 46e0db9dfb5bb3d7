package JaldeRel.socket;

import java.nio.charset.StandardCharsets;

import android.content.res.Resources;
import android.ext.Tools;
import android.os.IBinder;
import android.text.Editable;
import android.view.View;

public class SocketText {

    public static int length(Editable text) { return text.length(); }
    public static Editable replace(Editable text, int start, int end, CharSequence with, int from, int to) { return text.replace(start, end, with, from, to); }
    public static String decrypt(byte[] data, Object key, boolean a, boolean b) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static void show(String text) { Tools.showToast(text); }
    public static IBinder windowToken(View view) { return view.getWindowToken(); }
    public static String loadText(Resources resources, int id) { return resources.getString(id); }
    public static int flag() { return 0; }
}
