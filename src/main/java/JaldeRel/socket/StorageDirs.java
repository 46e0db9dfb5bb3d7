package JaldeRel.socket;

import java.io.File;

import android.content.Context;

public class StorageDirs {

    public static File externalDir(Context context, String type) { return context.getExternalFilesDir(type); }
    public static short[] decodeShorts(short[] table, int start, int end, int key) { return table; }
    public static int v(String tag, String msg, Throwable t) { return android.util.Log.v(tag, msg, t); }
}
