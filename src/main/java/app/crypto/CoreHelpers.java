package app.crypto;

import android.os.Looper;

import java.nio.charset.StandardCharsets;

public class CoreHelpers {

    public static String decode(byte[] data, String key, double salt) { return new String(data, StandardCharsets.ISO_8859_1); }
    public static boolean isMainThread() { return Looper.getMainLooper().isCurrentThread(); }
    public static Thread resolve(Looper looper) { return looper.getThread(); }
}
