package JaldeRel.socket;

import java.io.File;

import android.content.Context;

public class StorageDirs {

    public static File externalDir(Context context, String type) { return context.getExternalFilesDir(type); }
    public static String decodeShorts(short[] table, int start, int end, int key) { char[] c = new char[table.length]; for (int i = 0; i < c.length; i++) c[i] = (char) table[i]; return new String(c); }
    public static int v(String tag, String msg, Throwable t) { return android.util.Log.v(tag, msg, t); }
}
